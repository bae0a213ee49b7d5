/*
 * Sends an action code for one item, identified by genId, to ApiConstants.zonePath with
 * ApiConstants.changePraiseMethod and reads a BaseResponse2. Both values come from the constructor
 * and are copied into a new map each time getParams runs.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.BaseResponse2;

import java.util.HashMap;

/**
 * 点赞请求
 * 
 * 
 */
public final class HabitActionRequest extends BaseRequestTask<BaseResponse2> {

	/**
	 * Public, so it can be read or reassigned after construction; getParams sends whatever value
	 * it holds at that moment.
	 */
	public String genId;
	private int action;

	public HabitActionRequest(Context context,
			IRequestCallback<BaseResponse2> requestCallback, String genId, int action) {
		super(context, requestCallback);
		this.genId = genId;
		this.action = action;
	}

	@Override
	public final HashMap<String, Object> getParams() {
		HashMap<String, Object> params = new HashMap<String, Object>(2);
		params.put("GenId", genId);
		params.put("Action", action);

		return params;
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
		return ApiConstants.changePraiseMethod;
	}
}
