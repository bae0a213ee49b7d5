/*
 * Gson-mapped reply with its id, the replier's photo, id and nickname, the message and a creation
 * time.
 */
package com.torbedex.lift.view.model.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class GroupReply implements Serializable {

    @Expose
    public int Id;// 回复Id

    @Expose
    public String Photo; // 回复人头像地址

    @Expose
    public String UserId; // 回复人Id
    
    @Expose
    public String NickName; // 回复人昵称

    @Expose
    public String Msg; // 回复信息

    @Expose
    public long CreateTime; // 回复创建时间

}
