/*
 * Sends user feedback text and a contact string to the feedback method of the actives service and
 * reads the reply as a plain BaseResponse2.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.BaseResponse2;

import java.util.HashMap;

/**
 * 意见反馈
 */
public final class FeedbackRequest extends BaseRequestTask<BaseResponse2> {

	private String contact;
	private String feedback;
	
	public FeedbackRequest(Context mContext, IRequestCallback<BaseResponse2> mCallback, String contact, String feedback) {
		super(mContext, mCallback);
		
		this.contact = contact;
		this.feedback = feedback;
	}

	@Override
	public final HashMap<String, Object> getParams() {
		HashMap<String, Object> map = new HashMap<String, Object>(2);
		// Each key is added only when its value is non-null, so passing null for both yields an
		// empty map, while an empty string is still sent.
		if (contact != null) {
			map.put("Contact", contact);
		}
		if (feedback != null) {
			map.put("Feedback", feedback);
		}
		
		return map;
	}

	@Override
	public final Class<BaseResponse2> getResponseClass() {
		return BaseResponse2.class;
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.activesPath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.usingFeedbackMethod;
	}

}
