/*
 * Gson-mapped check-in entry for one user in a group: the count, the time, and the user's id,
 * photo and nickname.
 */
package com.torbedex.lift.view.model.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class GroupCheck implements Serializable {

    @Expose
    public int CheckCnt;// 打卡次数

    @Expose
    public long CheckTime;//打卡时间

    @Expose
    public String Photo;// 对应用户头像

    @Expose
    public String UserId;// 对应用户Id

    @Expose
    public String NickName;// 对应用户昵称

}
