/*
 * Gson-mapped profile of another user, with follow state and counts, refreshed in place by
 * updateFromSerivce.
 */
package com.torbedex.lift.view.model.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class FriendUserBasicInfo implements Serializable{

    public String UserId;
	
	@Expose
	public String NickName;
	
	@Expose
	public int Relation;
	
	@Expose
	public int Gender;
	
	@Expose
	public String Photo;
	
	@Expose
	public String PersonalitySignature;
	
	@Expose
	public int PositiveCount;
	
	@Expose
	public int NegativeCount;
	
	@Expose
	public int SysMsgCount;

	public Object extra;
	
	/**
	 * Relation 1 or 2 counts as followed; any other value, 0 included, does not.
	 */
	public boolean isFollow(){
		if(Relation==1||Relation==2){
			return true;
		}else{
			return false;
		}
	}
	
	public boolean isRelationChange(int relation){
		return relation!=Relation;
	}
	
	/**
	 * Copies every exposed field from newInfo. UserId and extra are kept, and a null newInfo
	 * changes nothing.
	 */
	public void updateFromSerivce(FriendUserBasicInfo newInfo){
		if(newInfo==null){
			return;
		}
		NickName = newInfo.NickName;
		Relation = newInfo.Relation;
		Gender = newInfo.Gender;
		Photo = newInfo.Photo;
		PersonalitySignature = newInfo.PersonalitySignature;
		PositiveCount = newInfo.PositiveCount;
		NegativeCount = newInfo.NegativeCount;
		SysMsgCount = newInfo.SysMsgCount;
	}
	
}
