/*
 * Posts to Actives/contrast with the friend given at construction, and has Gson parse the reply
 * into IDataContrastRes.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IDataContrastRes;

import java.util.HashMap;

/**
 * 数据对比: the signed-in user's figures beside another user's.
 */
public final class ContrastRequest extends BaseRequestTask<IDataContrastRes> {

	private String friendUser;

	public ContrastRequest(Context context,
			IRequestCallback<IDataContrastRes> requestCallback, String friendUser) {
		super(context, requestCallback);
		this.friendUser = friendUser;
	}

	@Override
	public final HashMap<String, Object> getParams() {
		HashMap<String, Object> params = new HashMap<String, Object>(1);
		// Unlike AchieveListRequest, this request puts the FriendUser key even when friendUser is
		// null.
		params.put("FriendUser", friendUser);
		return params;
	}

	@Override
	public final Class<IDataContrastRes> getResponseClass() {
		return IDataContrastRes.class;
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.activesPath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.contrastMethod;
	}

}
