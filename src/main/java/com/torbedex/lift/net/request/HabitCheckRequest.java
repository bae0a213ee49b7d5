/*
 * Posts a check on a habit detail to ApiConstants.activesPath with ApiConstants.habitCheckMethod
 * and reads an IHabitCheckRes. The constructor takes no data, so callers fill detailId, checkTime
 * and action through setDetails or the public fields before getParams builds the map.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IHabitCheckRes;

import java.util.HashMap;

/**
 * 习惯管理请求
 * 
 * 
 */
public final class HabitCheckRequest extends
		BaseRequestTask<IHabitCheckRes> {

	public String detailId;
	public long checkTime;
	public int action;

	public HabitCheckRequest(Context context,
			IRequestCallback<IHabitCheckRes> requestCallback) {
		super(context, requestCallback);
	}

	@Override
	public final HashMap<String, Object> getParams() {
		// If setDetails was never called, DetailId is sent as null and CheckTime and Action are
		// sent as 0.
		HashMap<String, Object> params = new HashMap<String, Object>(3);
		params.put("DetailId", detailId);
		params.put("CheckTime", checkTime);
		params.put("Action", action);
		return params;
	}

	public final void setDetails(String detailId,
			long checkTime, int action) {
		this.detailId = detailId;
		this.checkTime = checkTime;
		this.action = action;
	}

	@Override
	public final Class<IHabitCheckRes> getResponseClass() {
		return IHabitCheckRes.class;
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.activesPath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.habitCheckMethod;
	}

}
