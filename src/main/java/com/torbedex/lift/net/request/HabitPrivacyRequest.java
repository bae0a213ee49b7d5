/*
 * Sets the privacy value of one habit detail through ApiConstants.zonePath and
 * ApiConstants.setMyHabitPrivacyMethod, with a BaseResponse2 reply. The detail id and the privacy
 * code are both fixed at construction.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.BaseResponse2;

import java.util.HashMap;

/**
 * 设置习惯隐私请求
 */
public final class HabitPrivacyRequest extends BaseRequestTask<BaseResponse2> {
	
	/**
	 * Sent unchanged as the Privacy integer; this class gives no meaning to particular values and
	 * does no range check.
	 */
	private int privacy;
	private String detailId;

	public HabitPrivacyRequest(Context context,
			IRequestCallback<BaseResponse2> requestCallback, String detailId, int privacy) {
		super(context, requestCallback);
		this.detailId = detailId;
		this.privacy = privacy;
	}

	@Override
	public final HashMap<String, Object> getParams() {
		HashMap<String, Object> params = new HashMap<String, Object>(2);
		params.put("DetailId", detailId);
		params.put("Privacy", privacy);
		return params;
	}

	@Override
	public final Class<BaseResponse2> getResponseClass() {
		return BaseResponse2.class;
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.zonePath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.setMyHabitPrivacyMethod;
	}

}
