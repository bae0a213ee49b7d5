/*
 * Gson-mapped follow entry for one user.
 */
package com.torbedex.lift.view.model.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class FollowInfo implements Serializable {

	@Expose
    public String Id;

    @Expose
    public String UserId;

    @Expose
    public String Photo;

    @Expose
    public String NickName;

    @Expose
    public String PersonalitySignature;

    /**
     * Stays -1 if Gson finds no Relation in the input, since the class keeps its default
     * constructor; isFollow then returns false.
     */
    @Expose
    public int Relation = -1;//根据Relation判断关注状态,为1或者2,表示已经关注；为0表示未关注.

	public boolean isFollow() {
		if(Relation==1||Relation==2){
			return true;
		}else{
			return false;
		}
	}
}
