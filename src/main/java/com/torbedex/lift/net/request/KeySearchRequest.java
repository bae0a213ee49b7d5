/*
 * Searches by keyword on ApiConstants.homePath with ApiConstants.keySearchMethod in pages of 15.
 * Instead of naming a response class, it hands back a fresh IKeySearchRes from getResponse and
 * selects parser type 2, the same as KeySearchUserRequest.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.response.IKeySearchRes;

import java.util.HashMap;

/**
 * 关键字搜索
 * 
 * 
 */
public final class KeySearchRequest extends
		BaseRequestTask<IKeySearchRes> {

	private String keyWord;
	private int currentCount;

	public KeySearchRequest(Context context,
			IRequestCallback<IKeySearchRes> requestCallback,
			String keyWord, int currentCount) {
		super(context, requestCallback);
		this.keyWord = keyWord;
		this.currentCount = currentCount;
	}

	@Override
	public final HashMap<String, Object> getParams() {
		HashMap<String, Object> params = new HashMap<String, Object>(3);
		params.put("KeyWord", keyWord);
		// currentCount is passed through unchanged as CurrentCount, next to the fixed PageSize of
		// 15.
		params.put("CurrentCount", currentCount);
		params.put("PageSize", 15);
		return params;
	}

	@Override
	public final BaseResponse2 getResponse() {
		return new IKeySearchRes();
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.homePath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.keySearchMethod;
	}

	@Override
	public final int getParserType() {
		return 2;
	}
}
