/*
 * Gson-mapped group member: a numeric id plus the member's photo, user id and nickname.
 */
package com.torbedex.lift.view.model.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class GroupMembers implements Serializable {

    @Expose
    public int Id;

    @Expose
    public String Photo;// 群组成员头像

    @Expose
    public String UserId;// 群组成员Id

    @Expose
    public String NickName;// 群组成员昵称

}
