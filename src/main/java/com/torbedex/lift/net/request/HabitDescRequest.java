/*
 * Fetches the details of one habit entry from ApiConstants.homePath with
 * ApiConstants.getHabitCircumstanceMethod and parses the reply as IHabitDescRes. It replaces the
 * inherited HTTP method code with 2.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IHabitDescRes;

import java.util.HashMap;

/**
 * 获取习惯细节请求
 * 
 * 
 */
public final class HabitDescRequest extends BaseRequestTask<IHabitDescRes> {

	private long checkTime;
	private String detailId;

	public HabitDescRequest(Context context,
			IRequestCallback<IHabitDescRes> requestCallback, String detailId, long checkTime) {
		super(context, requestCallback);
		this.detailId = detailId;
		this.checkTime = checkTime;
	}

	@Override
	public final HashMap<String, Object> getParams() {
		HashMap<String, Object> params = new HashMap<String, Object>(2);
		params.put("DetailId", detailId);
		// A check time of 0 or less leaves CheckTime out, so only DetailId is sent. For example,
		// checkTime 0 gives a one-entry map, while 1500 gives two entries.
		if(checkTime > 0) {
			params.put("CheckTime", checkTime);
		}
		return params;
	}

	@Override
	public final Class<IHabitDescRes> getResponseClass() {
		return IHabitDescRes.class;
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.homePath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.getHabitCircumstanceMethod;
	}
	
	@Override
	public final int getHttpMethod() {
		return 2;
	}

}
