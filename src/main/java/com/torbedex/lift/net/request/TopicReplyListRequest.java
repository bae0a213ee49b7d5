/*
 * Requests a page of replies to a topic from the zone service's get-topic-reply method, ten per
 * page, with lastMaxId and an action code as the paging inputs, and reads the reply as
 * ITopicsReplyListRes.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ITopicsReplyListRes;

import java.util.HashMap;

/**
 * 获取主题回复列表
 */
public final class TopicReplyListRequest extends BaseRequestTask<ITopicsReplyListRes>{
	private int topicId;
	private int lastMaxId;
	private int action;
	public TopicReplyListRequest(Context mContext, IRequestCallback<ITopicsReplyListRes> mCallback, int topicId, int lastMaxId, int action) {
		super(mContext, mCallback);
		this.topicId = topicId;
		this.lastMaxId = lastMaxId;
		this.action = action;
	}

	@Override
	public final HashMap<String, Object> getParams() {
		// All four keys are always put; PageSize is fixed at 10, and lastMaxId and action are sent
		// as given with no range check.
		HashMap<String, Object> map = new HashMap<String, Object>(4);
		map.put("TopicId", topicId);
		map.put("LastMaxId", lastMaxId);
		map.put("Action", action);
		map.put("PageSize", 10);
		return map;
	}

	@Override
	public final Class<ITopicsReplyListRes> getResponseClass() {
		return ITopicsReplyListRes.class;
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.zonePath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.getTopicReplyMethod;
	}

}
