/*
 * Builds the request that sends an integer action code and a data string to the change-user-info
 * method of the account service, and reads the reply as a plain BaseResponse2.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.BaseResponse2;

import java.util.HashMap;

/**
 * 修改用户信息
 */
public final class ActionDataRequest extends BaseRequestTask<BaseResponse2> {

	/**
	 * Both fields are public and are read inside getParams, so values changed after construction
	 * but before that call are the ones that go out.
	 */
	public int action;
	public String data;
	
	public ActionDataRequest(Context mContext, IRequestCallback<BaseResponse2> mCallback, int action, String data) {
		super(mContext, mCallback);
		
		this.action = action;
		this.data = data;
	}

	@Override
	public final HashMap<String, Object> getParams() {
		HashMap<String, Object> map = new HashMap<String, Object>(2);
		map.put("Action", action);
		map.put("Data", data);
		return map;
	}

	@Override
	public final Class<BaseResponse2> getResponseClass() {
		return BaseResponse2.class;
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.myAccountPath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.changeUserInfoMethod;
	}

}
