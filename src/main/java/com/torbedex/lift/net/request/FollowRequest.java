/*
 * Calls the star-users method of the zone service and reads the reply as IFollowRes; it does not
 * override getParams, so it sends whatever parameters the base class supplies.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IFollowRes;

public final class FollowRequest extends BaseRequestTask<IFollowRes>{

	public FollowRequest(Context mContext, IRequestCallback<IFollowRes> mCallback) {
		super(mContext, mCallback);
	}

	@Override
	public final Class<IFollowRes> getResponseClass() {
		return IFollowRes.class;
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.zonePath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.starUsersMethod;
	}

}
