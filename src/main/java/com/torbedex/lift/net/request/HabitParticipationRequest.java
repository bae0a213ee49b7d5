/*
 * Requests weekly participation status from ApiConstants.activesPath with
 * ApiConstants.weekCheckStatusMethod and parses the reply as IHabiParticipationRes; it adds no
 * parameters of its own.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IHabiParticipationRes;

/**
 * 一周参与习惯
 * 
 * 
 */
public final class HabitParticipationRequest extends
		BaseRequestTask<IHabiParticipationRes> {

	public HabitParticipationRequest(Context context,
			IRequestCallback<IHabiParticipationRes> requestCallback) {
		super(context, requestCallback);
	}

	@Override
	public final Class<IHabiParticipationRes> getResponseClass() {
		return IHabiParticipationRes.class;
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.activesPath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.weekCheckStatusMethod;
	}

	/**
	 * Replaces the inherited HTTP method code with 3, the same value RecommendRequest and
	 * RegisterRequest return.
	 */
	@Override
	public final int getHttpMethod() {
		return 3;
	}

}
