/*
 * Posts to Actives/achievePersonal and has Gson parse the reply into IAchievePersonalRes.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IAchievePersonalRes;

/**
 * 个人成就统计: the signed-in user's figures; it takes no parameters.
 */
public final class AchievePersonalRequest extends
		BaseRequestTask<IAchievePersonalRes> {

	/**
	 * getParams is not overridden, so the base class returns null and post sends an empty JSON
	 * object.
	 */
	public AchievePersonalRequest(Context context,
			IRequestCallback<IAchievePersonalRes> requestCallback) {
		super(context, requestCallback);
	}

	@Override
	public final Class<IAchievePersonalRes> getResponseClass() {
		return IAchievePersonalRes.class;
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.activesPath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.achievePersonalMethod;
	}

}
