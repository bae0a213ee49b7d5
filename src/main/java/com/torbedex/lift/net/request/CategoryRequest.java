/*
 * Requests the top-level category list from ApiConstants.homePath with
 * ApiConstants.topCategoryMethod and parses the reply as ICategoryRes; it adds no parameters of
 * its own because getParams is not overridden.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ICategoryRes;

/**
 * 封维度维度请求
 * 
 */
public final class CategoryRequest extends BaseRequestTask<ICategoryRes> {

	public CategoryRequest(Context context,
			IRequestCallback<ICategoryRes> requestCallback) {
		super(context, requestCallback);	
	}

	@Override
	public final Class<ICategoryRes> getResponseClass() {
		return ICategoryRes.class;
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.homePath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.topCategoryMethod;
	}
	
}
