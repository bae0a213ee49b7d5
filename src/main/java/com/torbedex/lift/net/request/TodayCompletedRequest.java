package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ITodayCompletedUserRes;

import java.util.HashMap;

/**
 * The users who checked the habit in today, a page at a time after the user lastUserId.
 */
public final class TodayCompletedRequest extends BaseRequestTask<ITodayCompletedUserRes> {

	private String detailId;
	/**
	 * Null asks for the first page and is then omitted from the params.
	 */
	private String lastUserId;
	private int pageSize;

	public TodayCompletedRequest(Context context,
			IRequestCallback<ITodayCompletedUserRes> callback, String detailId,
			String lastUserId, int pageSize) {
		super(context, callback);
		this.detailId = detailId;
		this.lastUserId = lastUserId;
		this.pageSize = pageSize;
	}

	@Override
	public HashMap<String, Object> getParams() {
		HashMap<String, Object> params = new HashMap<String, Object>(3);
		params.put("DetailId", detailId);
		if (lastUserId != null) {
			params.put("LastMaxId", lastUserId);
		}
		params.put("PageSize", pageSize);
		return params;
	}

	@Override
	public Class<ITodayCompletedUserRes> getResponseClass() {
		return ITodayCompletedUserRes.class;
	}

	@Override
	public String getServicePath() {
		return ApiConstants.zonePath;
	}

	@Override
	public String getMethodName() {
		return ApiConstants.todayCompletedUsersMethod;
	}
}
