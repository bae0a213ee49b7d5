/*
 * Gson-mapped basic user info: an id, a photo and a nickname.
 */
package com.torbedex.lift.view.model.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 用户的基本信息
 */
public class ReplyObj implements Serializable {

    @Expose
    public String UserId;// 回复该评论的人的id

    @Expose
    public String Photo;

    @Expose
    public String NickName; 

}
