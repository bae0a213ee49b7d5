/*
 * Holds the session user's profile, read through @Expose fields. It also keeps counts of positive,
 * negative and system messages; these carry no @Expose and are set together through setCountPNS.
 */
package com.torbedex.lift.view.model.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class UserInfo implements Serializable {
    /*登录类型*/
   public  int loginType = -1;
    /*用户ID*/
    @Expose
    public  String UserId;
    /*昵称
    * */
    @Expose
    public  String NickName;
    /*照片*/
    @Expose
   public  String Photo;
    /*性别*/
    @Expose
    public  int Gender;
    /*个性签名*/
    @Expose
    public  String PersonalitySignature;
    @Expose
    public  long NowTicks;
    /**我拥有的习惯数 */
    @Expose
    public int MyHabitCount;
    /**我已关注的用户数*/
    @Expose
    public int MyFollowCount;

    public int PositiveCount; //积极消息数
    public int NegativeCount; //消极消息数
    public int SysMsgCount; //系统消息数
    /**
     * Overwrites all three counts at once; nothing here adds to them.
     */
    public void  setCountPNS(int positive,int negative , int sysMsg){
        PositiveCount = positive;NegativeCount = negative; SysMsgCount = sysMsg;
    }
}
