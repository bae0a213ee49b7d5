/*
 * Sends a user identifier and an integer action code to the change-follow method of the zone
 * service, reading the reply as a plain BaseResponse2. Both Negativer and Action are always put,
 * so a null negativer goes out as a null entry rather than being dropped.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.BaseResponse2;

import java.util.HashMap;

/**
 * 获取，添加屏蔽，或取消屏蔽
 */
public final class NegativerRequest extends BaseRequestTask<BaseResponse2> {

	/**
	 * Public and read in getParams, so it may be replaced after construction.
	 */
	public String negativer;
	private int action;

	public NegativerRequest(Context mContext, IRequestCallback<BaseResponse2> mCallback, String negativer, int action) {
		super(mContext, mCallback);
		
		this.negativer = negativer;
		this.action = action;
	}

	@Override
	public final HashMap<String, Object> getParams() {
		HashMap<String, Object> map = new HashMap<String, Object>(2);
		map.put("Negativer", negativer);
		map.put("Action", action);
		return map;
	}

	@Override
	public final Class<BaseResponse2> getResponseClass() {
		return BaseResponse2.class;
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.zonePath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.changeFollowMethod;
	}

}
