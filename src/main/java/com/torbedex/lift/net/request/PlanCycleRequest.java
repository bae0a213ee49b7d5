/*
 * Posts DetailId, Time and Target to Zone/setMyHabitPlan. The reply carries only the envelope, so
 * the caller learns the outcome through IsSuccess and ExceptionMsg.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.IRequestCallback;

import java.util.HashMap;

/**
 * 设置习惯计划周期请求: Target 1 sends the times a week, 2 the plan's days, any other restarts the
 * plan's count (Time 0).
 */
public final class PlanCycleRequest extends BaseRequestTask<BaseResponse2> {

	private String detailId;
	private int time;
	private int target;

	public PlanCycleRequest(Context context,
			IRequestCallback<BaseResponse2> requestCallback, String detailId, int time, int target) {
		super(context, requestCallback);
		this.detailId = detailId;
		this.time = time;
		this.target = target;
	}

	@Override
	public final HashMap<String, Object> getParams() {
		HashMap<String, Object> params = new HashMap<String, Object>(3);
		params.put("DetailId", detailId);
		// The ints are autoboxed and sent as JSON numbers; for example, time 3 with target 1 sends
		// "Time":3,"Target":1.
		params.put("Time", time);
		params.put("Target", target);
		return params;
	}

	@Override
	public final Class<BaseResponse2> getResponseClass() {
		// BaseResponse2 has only the envelope fields, so Gson keeps nothing else from the reply.
		return BaseResponse2.class;
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.zonePath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.setMyHabitPlanMethod;
	}

}
