/*
 * Gson-mapped comment: its id, a sender and a receiver as ReplyObj, the floor number and the
 * message text.
 */
package com.torbedex.lift.view.model.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 评论
 */
public class CommentObj implements Serializable {

    @Expose
    public String CommentId;// 评论主键Id

    @Expose
    public ReplyObj ReplySender;// 评论人信息

    @Expose
    public ReplyObj ReplyReceiver;// 被评论人信息

    @Expose
    public int Row; //第几层楼

    @Expose
    public String Msg;

}
