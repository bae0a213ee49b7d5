/*
 * Posts a comment on an item to ApiConstants.zonePath with ApiConstants.genCommentMethod and reads
 * an IPromptRes. Msg and GenId are always sent, while ReplyId and ReplyUser are added only when
 * they are set.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IPromptRes;

import java.util.HashMap;

/**
 * 回复请求
 * 
 * 
 */
public final class ReplyRequest extends BaseRequestTask<IPromptRes> {

	// 要回复的评论 ID，为空时不传
	public String replyId;
	// 要回复的目标用户，为空时不传
	public String replyUser;
	// 评论内容
	public String msg;
	// 主体 ID
	public String genId;

	public ReplyRequest(Context context,
			IRequestCallback<IPromptRes> requestCallback,
			String replyId, String replyUser, String msg, String genId) {
		super(context, requestCallback);
		this.replyId = replyId;
		this.replyUser = replyUser;
		this.msg = msg;
		this.genId = genId;
	}

	@Override
	public final HashMap<String, Object> getParams() {
		HashMap<String, Object> params = new HashMap<String, Object>(4);
		params.put("Msg", msg);
		params.put("GenId", genId);
		// Only null leaves these keys out; an empty string is still sent, so replyId "" puts
		// ReplyId "" into the map.
		if(replyId != null) {
			params.put("ReplyId", replyId);
		}
		if(replyUser != null) {
			params.put("ReplyUser", replyUser);
		}
		return params;
	}

	@Override
	public final Class<IPromptRes> getResponseClass() {
		return IPromptRes.class;
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.zonePath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.genCommentMethod;
	}
	
}
