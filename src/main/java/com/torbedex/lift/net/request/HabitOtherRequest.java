/*
 * Asks ApiConstants.zonePath, through ApiConstants.friendCheckStatusMethod, for the habit data of
 * the user passed to the constructor, and parses the reply as IHabitOtherRes.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IHabitOtherRes;

import java.util.HashMap;

/**
 * 获取指定用户的习惯信息
 */
public final class HabitOtherRequest extends
		BaseRequestTask<IHabitOtherRes> {

	/**
	 * Set once from the constructor's user argument and sent under FriendUser; a null value is put
	 * into the map as it is.
	 */
	private String friendUser;

	public HabitOtherRequest(Context context,
			IRequestCallback<IHabitOtherRes> requestCallback,
			String user) {
		super(context, requestCallback);
		this.friendUser = user;
	}

	@Override
	public final HashMap<String, Object> getParams() {
		HashMap<String, Object> params = new HashMap<String, Object>(1);
		params.put("FriendUser", friendUser);
		return params;
	}

	@Override
	public final Class<IHabitOtherRes> getResponseClass() {
		return IHabitOtherRes.class;
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.zonePath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.friendCheckStatusMethod;
	}

}
