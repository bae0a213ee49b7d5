/*
 * Applies the reply to a comment posted from MsgDetailActivity. On success the comment is stored
 * with the server-returned Value and the count rises by one. Any other outcome, cancel included,
 * shows the response error.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IPromptRes;
import com.torbedex.lift.view.model.bean.CommentObj;

final class MsgDetailCommentCallback implements IRequestCallback {
	private final String genId;
	private final CommentObj comment;
	final MsgDetailActivity activity;

	MsgDetailCommentCallback(MsgDetailActivity activity, String genId, CommentObj comment) {
		this.activity = activity;
		this.genId = genId;
		this.comment = comment;
	}

	@Override
	public final void OnCompleteData(String requestId, CallbackStatus status, BaseResponse2 result) {
		IPromptRes res = (IPromptRes)result;
		if (status == CallbackStatus.COMPLETED && res.isSuccess()) {
			// With no loaded SquareInfo the local update is skipped, but the comments are still
			// rebound and the data is marked changed.
			if (activity.squareInfo != null) {
				activity.squareInfo.addCommentUser(genId, comment, res.Value);
				activity.squareInfo.CommentCount++;
			}
			activity.bindComments();
			activity.markDataChanged();
		} else {
			activity.showResponseError(res);
		}
	}
}
