/*
 * Requests a topic's details from the zone service's get-topic-info method, sending the topic id
 * with a fixed page size of 10 and reading the reply as ITopicsInfoRes.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ITopicsInfoRes;

import java.util.HashMap;

public final class TopicsInfoRequest extends BaseRequestTask<ITopicsInfoRes>{
	private int topicId;

	public TopicsInfoRequest(Context mContext, IRequestCallback<ITopicsInfoRes> mCallback, int topicId) {
		super(mContext, mCallback);
		this.topicId = topicId;
	}

	@Override
	public final HashMap<String, Object> getParams() {
		HashMap<String, Object> map = new HashMap<String, Object>(3);
		// Only these two keys are put, and the page size does not depend on any constructor
		// argument.
		map.put("TopicId", topicId);
		map.put("PageSize", 10);
		return map;
	}

	@Override
	public final Class<ITopicsInfoRes> getResponseClass() {
		return ITopicsInfoRes.class;
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.zonePath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.getTopicInfoMethod;
	}

}
