/*
 * Group notice from an applicant; getName and getUserPhoto return the applicant's nickname and
 * photo.
 */
package com.torbedex.lift.view.model.bean;

public class GroupNotityApply extends GroupNotity {

    public String UserId;// 申请人Id

    public String Photo;// 申请人头像

    public String NickName;// 申请人昵称

    public GroupNotityApply(int id, int type) {
        super(id, type);
    }

    @Override
    public String getName() {
        return NickName;
    }

    @Override
    public String getUserPhoto() {
        return Photo;
    }
}
