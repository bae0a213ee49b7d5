/*
 * Posts to Actives/achieveList and has Gson parse the reply into IAchieveListRes, because the
 * parser type stays at the default of 1. The friend is fixed at construction.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IAchieveListRes;

import java.util.HashMap;

/**
 * 勋章列表: the medals of a user, the signed-in user when friendUser is null.
 */
public final class AchieveListRequest extends BaseRequestTask<IAchieveListRes> {

	/**
	 * When null, the request refers to the signed-in user.
	 */
	private String friendUser;

	public AchieveListRequest(Context context,
			IRequestCallback<IAchieveListRes> requestCallback, String friendUser) {
		super(context, requestCallback);
		this.friendUser = friendUser;
	}

	/**
	 * FriendUser is left out when null.
	 */
	@Override
	public final HashMap<String, Object> getParams() {
		// The capacity of 1 fits the single optional key. With friendUser null the body is sent as
		// "{}".
		HashMap<String, Object> params = new HashMap<String, Object>(1);
		if (friendUser != null) {
			params.put("FriendUser", friendUser);
		}
		return params;
	}

	@Override
	public final Class<IAchieveListRes> getResponseClass() {
		return IAchieveListRes.class;
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.activesPath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.achieveListMethod;
	}

}
