package com.torbedex.lift.net.response;

import com.google.gson.annotations.Expose;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.view.model.bean.CompletedHabitUserInfo;

import java.util.ArrayList;

/**
 * Value is a list of CompletedHabitUserInfo; null until assigned.
 */
public class ITodayCompletedUserRes extends BaseResponse2 {
	@Expose
	public ArrayList<CompletedHabitUserInfo> Value;
}
