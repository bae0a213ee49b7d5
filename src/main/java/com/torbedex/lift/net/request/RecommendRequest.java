/*
 * Requests the recommended list from ApiConstants.homePath with ApiConstants.recommendAlbumMethod
 * and parses the reply as IRecommendRes. It adds no parameters of its own and replaces the
 * inherited HTTP method code with 3.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IRecommendRes;

/**
 * 推荐栏目
 * 
 * 
 */
public final class RecommendRequest extends
		BaseRequestTask<IRecommendRes> {

	public RecommendRequest(Context context,
			IRequestCallback<IRecommendRes> requestCallback) {
		super(context, requestCallback);	
	}

	@Override
	public final Class<IRecommendRes> getResponseClass() {
		return IRecommendRes.class;
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.homePath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.recommendAlbumMethod;
	}
	
	@Override
	public final int getHttpMethod() {
		return 3;
	}

}
