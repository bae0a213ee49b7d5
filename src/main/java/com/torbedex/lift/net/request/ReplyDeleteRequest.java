/*
 * Deletes one comment by its id through ApiConstants.zonePath and ApiConstants.delCommentMethod,
 * and parses the reply as IReplyDelRes.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IReplyDelRes;

import java.util.HashMap;

/**
 * 删除回复
 * 
 * 
 */
public final class ReplyDeleteRequest extends
		BaseRequestTask<IReplyDelRes> {

	/**
	 * Public and read each time getParams runs, so a change after construction alters the
	 * CommentId that is sent; a null value goes into the map unchanged.
	 */
	public String commentId;

	public ReplyDeleteRequest(Context context,
			IRequestCallback<IReplyDelRes> requestCallback, String commentId) {
		super(context, requestCallback);
		this.commentId = commentId;
	}

	@Override
	public final HashMap<String, Object> getParams() {
		HashMap<String, Object> params = new HashMap<String, Object>(1);
		params.put("CommentId", commentId);
		return params;
	}

	@Override
	public final Class<IReplyDelRes> getResponseClass() {
		return IReplyDelRes.class;
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.zonePath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.delCommentMethod;
	}
	
}
