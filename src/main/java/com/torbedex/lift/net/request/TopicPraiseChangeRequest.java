/*
 * Sends a praise action for one topic to the zone service's change-topic-praise method and reads
 * the reply as ITopicPraiseChangeRes.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ITopicPraiseChangeRes;

import java.util.HashMap;

/**
 * 主题赞操作
 */
public final class TopicPraiseChangeRequest extends BaseRequestTask<ITopicPraiseChangeRes>{
	private int topicId;
	/**
	 * Stored unchanged from the constructor and read only in getParams.
	 */
	private int action;
	/**
	 * 赞主题 
	 * @param topicId 主题ID
	 * @param action 赞操作
	 */
	public TopicPraiseChangeRequest(Context mContext, IRequestCallback<ITopicPraiseChangeRes> mCallback, int topicId, int action) {
		super(mContext, mCallback);
		this.topicId = topicId;
		this.action = action;
	}

	@Override
	public final HashMap<String, Object> getParams() {
		// Both TopicId and Action are always put as the ints given to the constructor; the action
		// code is passed through without any check of its value.
		HashMap<String, Object> map = new HashMap<String, Object>(2);
		map.put("TopicId", topicId);
		map.put("Action", action);
		return map;
	}

	@Override
	public final Class<ITopicPraiseChangeRes> getResponseClass() {
		return ITopicPraiseChangeRes.class;
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.zonePath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.changeTopicPraiseMethod;
	}

}
