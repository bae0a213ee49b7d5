/*
 * Holds one habit update message for the user: habit id and name, comment text, creation time, an
 * update type, a photo and nickname, and a count of consecutive check days, all read through
 * @Expose fields.
 */
package com.torbedex.lift.view.model.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class UserMsg implements Serializable {
    /**习惯Id*/
    @Expose
    public  String GenId;
    /**习惯name*/
    @Expose
    public  String HabitName;
    /**评论消息*/
    @Expose
    public  String CommentMsg;
    /**时间*/
    @Expose
    public long CreateTime;
    /**类型*/
    @Expose
    public int UpdateType;
    /**照片 */
    @Expose
    public String Photo;
    /**昵称*/
    @Expose
    public String NickName;
    /**连续习惯天数*/
    @Expose
    public int ContinuousCheck;

}
