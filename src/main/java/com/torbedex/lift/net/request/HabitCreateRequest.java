/*
 * Creates a custom habit by sending its name under the Name key to ApiConstants.homePath with
 * ApiConstants.createCustomHabitMethod, and parses the reply as IHabitCreatedRes.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IHabitCreatedRes;

import java.util.HashMap;

/**
 * 习惯创建请求
 * 
 * 
 */
public final class HabitCreateRequest extends
		BaseRequestTask<IHabitCreatedRes> {

	/**
	 * Public and mutable, so getParams reads its value at call time; a null name is still put into
	 * the map.
	 */
	public String name;

	public HabitCreateRequest(Context context,
			IRequestCallback<IHabitCreatedRes> requestCallback,
			String name) {
		super(context, requestCallback);
		this.name = name;
	}

	@Override
	public final HashMap<String, Object> getParams() {
		HashMap<String, Object> params = new HashMap<String, Object>(1);
		params.put("Name", name);
		return params;
	}

	@Override
	public final Class<IHabitCreatedRes> getResponseClass() {
		return IHabitCreatedRes.class;
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.homePath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.createCustomHabitMethod;
	}
	
}
