/*
 * Reads records from ApiConstants.zonePath with ApiConstants.sketchUserSysMsgMethod, ten per
 * request, and parses them as IHabitRecordRes. lastMaxId is always sent as LastMaxId, and genUser
 * adds GenUser only when it is set.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IHabitRecordRes;

import java.util.HashMap;

/**
 * 查看习惯纪实
 * 
 * 
 */
public final class HabitRecordRequest extends
		BaseRequestTask<IHabitRecordRes> {

	public String lastMaxId;
	public String genUser;

	public HabitRecordRequest(Context context,
			IRequestCallback<IHabitRecordRes> requestCallback,
			String genUser, String lastId) {
		super(context, requestCallback);
		this.genUser = genUser;
		lastMaxId = lastId;
	}

	@Override
	public final HashMap<String, Object> getParams() {
		HashMap<String, Object> params = new HashMap<String, Object>(3);
		// A null genUser leaves GenUser out, while LastMaxId is put even when it is null.
		if(genUser != null) {
			params.put("GenUser", genUser);
		}
		params.put("LastMaxId", lastMaxId);
		// Fixed page size of 10 for every call.
		params.put("PageSize", 10);
		return params;
	}

	@Override
	public final Class<IHabitRecordRes> getResponseClass() {
		return IHabitRecordRes.class;
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.zonePath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.sketchUserSysMsgMethod;
	}
}
