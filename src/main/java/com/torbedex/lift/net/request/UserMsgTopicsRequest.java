/*
 * Requests a page of topic notices from the zone service's get-my-topic method, 15 per page,
 * together with a type code, and reads the reply as IUserMsgTopicsRes.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IUserMsgTopicsRes;

import java.util.HashMap;

/**
 * 获取主题消息提醒
 */
public final class UserMsgTopicsRequest extends BaseRequestTask<IUserMsgTopicsRes>{
	public int lastMaxId;
	public int type;
	public UserMsgTopicsRequest(Context mContext, IRequestCallback<IUserMsgTopicsRes> mCallback, int lastMaxId, int type) {
		super(mContext, mCallback);
		this.lastMaxId = lastMaxId;
		this.type = type;
	}

	@Override
	public final HashMap<String, Object> getParams() {
		// All three keys are always put; lastMaxId and type are the public fields' values at call
		// time, so changes made after construction are the ones sent.
		HashMap<String, Object> map = new HashMap<String, Object>(2);
		map.put("LastMaxId", lastMaxId);
		map.put("Type", type);
		map.put("PageSize", 15);

		return map;
	}
	@Override
	public final Class<IUserMsgTopicsRes> getResponseClass() {
		return IUserMsgTopicsRes.class;
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.zonePath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.getMyTopicMethod;
	}

}
