/*
 * Public user profile fields, marked for Gson, with a follow check derived from Relation.
 */
package com.torbedex.lift.view.model.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class CompletedHabitUserInfo implements Serializable {
	
	@Expose
	public String UserId;
	
	@Expose
	public String Photo;
	
	@Expose
	public String NickName;
	
	/**
	 * Relation and Gender start at -1, so a missing value never matches a real code.
	 */
	@Expose
	public int Relation = -1;

	@Expose
	public int Gender = -1;
	
	/** 是否已关注 */
	public boolean isFollow() {
		// Only Relation 1 or 2 counts as followed, so the default -1 reads as not followed.
		return (Relation == 1 || Relation == 2);
	}
	
}//end CompletedHabitUserInfo.java class
