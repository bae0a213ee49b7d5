/*
 * Loads further comments for one item from ApiConstants.zonePath with
 * ApiConstants.moreCommentMethod and parses them as IMoreCommentRes. genId and lastRow are fixed
 * at construction and sent as GenId and LastRow; no page size is sent from this class.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IMoreCommentRes;

import java.util.HashMap;

/**
 * 拉更多评论
 * 
 * 
 */
public final class MoreCommentRequest extends
		BaseRequestTask<IMoreCommentRes> {

	private String genId;
	/**
	 * Passed through as it is; no check is made for negative values.
	 */
	private int lastRow;

	public MoreCommentRequest(Context context,
			IRequestCallback<IMoreCommentRes> requestCallback, String genId, int lastRow) {
		super(context, requestCallback);
		this.genId = genId;
		this.lastRow = lastRow;
	}

	@Override
	public final HashMap<String, Object> getParams() {
		HashMap<String, Object> params = new HashMap<String, Object>(2);
		params.put("GenId", genId);
		params.put("LastRow", lastRow);
		return params;
	}

	@Override
	public final Class<IMoreCommentRes> getResponseClass() {
		return IMoreCommentRes.class;
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.zonePath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.moreCommentMethod;
	}
	
}
