/*
 * Base fields shared by habit types, serialized with a fixed serialVersionUID.
 */
package com.torbedex.lift.view.model.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 习惯基本对象
 * 
 */
public class HabitObj implements Serializable {

    private static final long serialVersionUID = 1L;

    @Expose
    public String Id;

    @Expose
    public String Name;

    @Expose
    public int Privacy;

    @Expose
    public int Amount;// 目标次数

    @Expose
    public int JoinCount;// 加入多少天

    @Expose
    public int ContinuousCheck;// 连续打卡天数

    /**
     * Named values for HabitStatus. The value 0, listed in the field's comment, has no constant.
     */
    public final static int STATUS_CREATE = 1;// 创建
    public final static int STATUS_UNADD = 2;// 没有加入任何习惯
    public final static int STATUS_ADDED = 3;// 有加入任何习惯

    @Expose
    public int HabitStatus; //0 不处理，1 创建，2 是：没有加入任何习惯， 3 有加入任何习惯
}
