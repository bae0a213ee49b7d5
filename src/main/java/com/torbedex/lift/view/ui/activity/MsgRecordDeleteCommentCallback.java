/*
 * Applies a comment-deletion reply to one SquareInfo in MsgRecordActivity's list, and ignores
 * failures and cancels without a message.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IReplyDelRes;
import com.torbedex.lift.view.model.bean.SquareInfo;

final class MsgRecordDeleteCommentCallback implements IRequestCallback {
	private final SquareInfo info;
	final MsgRecordActivity activity;

	MsgRecordDeleteCommentCallback(MsgRecordActivity activity, SquareInfo info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	public final void OnCompleteData(String requestId, CallbackStatus status, BaseResponse2 result) {
		IReplyDelRes res = (IReplyDelRes) result;
		if (status == CallbackStatus.COMPLETED && res.isSuccess()) {
			// delCommentUser reports how many entries it removed for the returned Value, and
			// CommentCount drops by that amount. The list redraws only when an adapter exists.
			int delCount = info.delCommentUser(res.Value);
			info.CommentCount -= delCount;
			if (activity.adapter != null) {
				activity.adapter.notifyDataSetChanged();
			}
		}
	}
}
