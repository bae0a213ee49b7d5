/*
 * Gson-mapped group search result with counts, an icon and the caller's apply status.
 */
package com.torbedex.lift.view.model.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class GroupSearch implements Serializable {

    @Expose
    public int CollabraId;

    @Expose
    public String HabitName;// 共同习惯名字

    @Expose
    public String CollabraName;// 群组名字

    @Expose
    public int CommentCnt;// 评论数

    @Expose
    public int JoinCnt;// 参与数

    /** 申请状态 : 0:未申请 1:已经申请 2:以及加入 */
    @Expose
    public int ApplyStatus;

    @Expose
    public int Icon; //分享图标

    public String getStatus2String() {
        // Maps ApplyStatus 0, 1 and 2 to the three button labels; any other value gives an empty
        // string.
        if(ApplyStatus == 0){
            return "加入";
        } else if (ApplyStatus == 1) {
            return "已申请";
        } else if (ApplyStatus == 2) {
            return "已加入";
        } else {
            return "";
        }
    }
}
