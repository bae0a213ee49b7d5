/*
 * Applies the reply to a comment deletion in MsgDetailActivity. On success it removes the matching
 * comments from the given SquareInfo and refreshes the view, and it ignores failures and cancels
 * without a message.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IReplyDelRes;
import com.torbedex.lift.view.model.bean.SquareInfo;

final class MsgDetailDeleteCommentCallback implements IRequestCallback {
	private final SquareInfo info;
	final MsgDetailActivity activity;

	MsgDetailDeleteCommentCallback(MsgDetailActivity activity, SquareInfo info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	public final void OnCompleteData(String requestId, CallbackStatus status, BaseResponse2 result) {
		IReplyDelRes res = (IReplyDelRes)result;
		if (status == CallbackStatus.COMPLETED && res.isSuccess()) {
			// CommentCount drops by however many entries delCommentUser removed for the returned
			// Value, not by a fixed one.
			int delCount = info.delCommentUser(res.Value);
			info.CommentCount -= delCount;
			activity.bindComments();
			activity.markDataChanged();
		}
	}
}
