/*
 * Gson-mapped shared habit of a group, with creator details, counts, cycle and slogan. Unlike the
 * other fields, csFlag has no @Expose, so a Gson set to handle only exposed fields leaves it at 0.
 */
package com.torbedex.lift.view.model.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class GroupHabit implements Serializable {

    @Expose
    public int CollabraId;
    @Expose
    public String CollabraName;

    @Expose
    public String HabitName;// 共同习惯名字

    @Expose
    public String CreateUser; //  创建者ID

    @Expose
    public String DetailId;// 共同习惯再自己习惯中的id

    @Expose
    public String Photo;// 创建者头像

    @Expose
    public String NickName;// 创建者昵称

    @Expose
    public int JoinCnt;// 参与人数

    @Expose
    public int CommentCnt;// 评论数

    @Expose
    public int Icon; //分享图标

    // 共同习惯已经取鸽，并且已经打卡成功3次，设置为1，此时UI需要显示打卡天数和排名
    // 共同习惯已经开鸽，并且已经打卡成功3次,CsFlag=1，则可修改共同习惯的坚持目标数
    public int csFlag;

    @Expose
    public int Cycle;

    @Expose
    public String Slogan;
}
