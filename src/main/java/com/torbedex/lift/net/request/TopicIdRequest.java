/*
 * Sends a single topic id to the zone service's delete-topic method and reads the reply as
 * ICommonIDRes.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ICommonIDRes;

import java.util.HashMap;

public final class TopicIdRequest extends BaseRequestTask<ICommonIDRes>{
	private int topicId;
	public TopicIdRequest(Context mContext, IRequestCallback<ICommonIDRes> mCallback, int topicId) {
		super(mContext, mCallback);
		this.topicId = topicId;
	}

	@Override
	public final HashMap<String, Object> getParams() {
		HashMap<String, Object> map = new HashMap<String, Object>(1);
		// The map holds only TopicId, sent as the int passed to the constructor with no range
		// check, so 0 or a negative id goes out as given.
		map.put("TopicId", topicId);
		return map;
	}

	@Override
	public final Class<ICommonIDRes> getResponseClass() {
		return ICommonIDRes.class;
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.zonePath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.deleteTopicMethod;
	}
}
