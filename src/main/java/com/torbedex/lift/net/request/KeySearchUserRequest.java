/*
 * Searches users by keyword on ApiConstants.zonePath with ApiConstants.userSearchMethod in pages
 * of 15. Like KeySearchRequest, it supplies a new response object from getResponse, here an
 * IKeySearchUserRes, and selects parser type 2 rather than naming a response class.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.response.IKeySearchUserRes;

import java.util.HashMap;

/**
 * 关键字搜索用户
 */
public final class KeySearchUserRequest extends
		BaseRequestTask<IKeySearchUserRes> {

	private String keyWord;
	private int currentCount;

	public KeySearchUserRequest(Context context,
			IRequestCallback<IKeySearchUserRes> requestCallback,
			String keyWord, int currentCount) {
		super(context, requestCallback);
		this.keyWord = keyWord;
		this.currentCount = currentCount;
	}

	@Override
	public final HashMap<String, Object> getParams() {
		HashMap<String, Object> params = new HashMap<String, Object>(3);
		params.put("KeyWord", keyWord);
		// currentCount is sent as CurrentCount without any check or adjustment, next to the fixed
		// PageSize of 15.
		params.put("CurrentCount", currentCount);
		params.put("PageSize", 15);
		return params;
	}

	@Override
	public final BaseResponse2 getResponse() {
		return new IKeySearchUserRes();
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.zonePath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.userSearchMethod;
	}

	@Override
	public final int getParserType() {
		return 2;
	}
}
