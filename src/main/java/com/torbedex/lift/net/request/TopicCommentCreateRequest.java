/*
 * Creates a comment under a topic through the zone service's gen-topic-comment method, optionally
 * aimed at one reply of that topic, and reads the result as ITopicCommentCreateRes.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ITopicCommentCreateRes;

import java.util.HashMap;

/**
 * 创建主题评论
 */
public final class TopicCommentCreateRequest extends BaseRequestTask<ITopicCommentCreateRes>{
	private int topicId;
	private int replyId;
	private String message;

	/**
	 * @param topicId 主题ID
	 * @param replyId 主题回复ID
	 * @param message 评论信息
	 */
	public TopicCommentCreateRequest(Context mContext, IRequestCallback<ITopicCommentCreateRes> mCallback, int topicId, int replyId, String message) {
		super(mContext, mCallback);
		this.topicId = topicId;
		this.replyId = replyId;
		this.message = message;
	}

	@Override
	public final HashMap<String, Object> getParams() {
		HashMap<String, Object> map = new HashMap<String, Object>(3);
		map.put("TopicId", topicId);
		// ReplyId is added only when positive: replyId 12 sends ReplyId 12, while 0 or a negative
		// value leaves the key out, so only TopicId and Msg go out.
		if (replyId > 0) {
			map.put("ReplyId", replyId);
		}
		// Msg is put even when it is null.
		map.put("Msg", message);
		return map;
	}

	@Override
	public final Class<ITopicCommentCreateRes> getResponseClass() {
		return ITopicCommentCreateRes.class;
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.zonePath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.genTopicCommentMethod;
	}

}
