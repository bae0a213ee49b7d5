/*
 * Holds one comment on a topic. copyUserComment builds such a comment for the current session
 * user, taking the profile fields and the server time from UserSession.
 */
package com.torbedex.lift.view.model.bean;

import com.google.gson.annotations.Expose;
import com.torbedex.lift.view.model.UserSession;

import java.io.Serializable;

public class TopicComment implements Serializable {
    /**评论编号*/
    @Expose
    public int Id;
    /**评论人 ID*/
    @Expose
    public String UserId;
    /**头像*/
    @Expose
    public String Photo;
    /**用户名*/
    @Expose
    public String NickName;
    /**评论时间*/
    @Expose
    public long CreateTime;
    /** 评论内容*/
    @Expose
    public String Msg;

    public static TopicComment copyUserComment(int Id, String content) {
        // Stays null when no session user is set, so callers must check the result before using
        // it.
        TopicComment ret = null;
        // 用户信息
        UserInfo userInfo = UserSession.getInstance().userInfo;
        if(userInfo != null) {
            ret = new TopicComment();
            ret.Id = Id;
            ret.UserId = userInfo.UserId;
            ret.NickName = userInfo.NickName;
            ret.Photo = userInfo.Photo;
            ret.CreateTime = UserSession.getInstance().getServerNowMillis();
            ret.Msg = content;
        }

        return ret;
    }

}
