/*
 * Base type for group notices, keyed by group id and notice type. Subclasses override the getters,
 * which return 0 or an empty string here.
 */
package com.torbedex.lift.view.model.bean;

public class GroupNotity {

    public static final int GROUP_NOTITY_INVITE = 1; //邀请
    public static final int GROUP_NOTITY_APPLY = 2; //加入申请  
    public static final int GROUP_NOTITY_REMIND_CHECK = 3; //打卡提醒
    /**
     * A boxed Integer set from the constructor's int. The three constants above give the values 1
     * to 3.
     */
    public Integer NoticeType; //1:邀请，2：加入申请  3：打卡提醒
    public int Id;//群组Id

    public String CollabraName;// 群组名称

    public int Icon;// 群组图标

    public long CreateTime;

    public GroupNotity(int id, int type) {
        this.Id = id;
        this.NoticeType = type;
    }

    public int getJoinAmount() {
        return 0;
    }

    public String getName() {
        return "";
    }

    public String getUserPhoto() {
        return "";
    }
}
