/*
 * Gson-mapped friend entry for group invitations.
 */
package com.torbedex.lift.view.model.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class GroupFriend implements Serializable {

    @Expose
    public String Photo;// 邀请用户头像

    @Expose
    public String UserId;// 邀请用户Id

    @Expose
    public String NickName;// 邀请用户昵称

    /**
     * 邀请状态 -1：未邀请 1：已邀请
     */
    @Expose
    public int InviteStatus;

    public boolean isSelected; //是否被选中

}
