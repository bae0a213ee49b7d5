/*
 * Calls the zone service's my-relevant-list method with a compare time and a fixed page size of
 * 15, reading the reply as IUserMsgRelevantRes.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IUserMsgRelevantRes;

import java.util.HashMap;

public final class UserMsgRelevantRequest extends BaseRequestTask<IUserMsgRelevantRes>{
	/**
	 * Public and read in getParams; it goes out unchanged as a long under CompareTime, with no
	 * check of its value.
	 */
	public long compareTime;
	public UserMsgRelevantRequest(Context mContext, IRequestCallback<IUserMsgRelevantRes> mCallback, long compareTime) {
		super(mContext, mCallback);
		this.compareTime = compareTime;
	}

	@Override
	public final HashMap<String, Object> getParams() {
		HashMap<String, Object> map = new HashMap<String, Object>(2);
		map.put("CompareTime", compareTime);
		map.put("PageSize", 15);

		return map;
	}
	@Override
	public final Class<IUserMsgRelevantRes> getResponseClass() {
		return IUserMsgRelevantRes.class;
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.zonePath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.myRelevantListMethod;
	}

}
