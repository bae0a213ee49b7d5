/*
 * Requests details about another user from the zone service's get-follow-detail method and reads
 * the reply as IUserDetailRes.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IUserDetailRes;

import java.util.HashMap;

/**
 * 获取用户定制信息
 */
public final class UserDetailRequest extends BaseRequestTask<IUserDetailRes>{


	private String friendUser;
	public UserDetailRequest(Context mContext, IRequestCallback<IUserDetailRes> mCallback, String friendUser) {
		super(mContext, mCallback);
		this.friendUser = friendUser;
	}

	@Override
	public final HashMap<String, Object> getParams() {
		// Without a friend user no map is built and null is returned; otherwise the map holds just
		// FriendUser. An empty string is not treated as missing.
		if (friendUser == null) {
			return null;
		}
		HashMap<String, Object> map = new HashMap<String, Object>(1);
		map.put("FriendUser", friendUser);
		return map;
	}

	@Override
	public final Class<IUserDetailRes> getResponseClass() {
		return IUserDetailRes.class;
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.zonePath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.getFollowDetailMethod;
	}

}
