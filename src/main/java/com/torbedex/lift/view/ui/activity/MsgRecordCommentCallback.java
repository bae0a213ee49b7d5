/*
 * Applies a posted-comment reply to one SquareInfo in MsgRecordActivity's list. On success the
 * comment is added with the server-returned Value, CommentCount rises by one and the list redraws.
 * Failures and cancels are dropped without a message.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IPromptRes;
import com.torbedex.lift.view.model.bean.CommentObj;
import com.torbedex.lift.view.model.bean.SquareInfo;

final class MsgRecordCommentCallback implements IRequestCallback {
	private final SquareInfo info;
	private final String id;
	private final CommentObj comment;
	final MsgRecordActivity activity;

	MsgRecordCommentCallback(MsgRecordActivity activity, SquareInfo info, String id, CommentObj comment) {
		this.activity = activity;
		this.info = info;
		this.id = id;
		this.comment = comment;
	}

	@Override
	public final void OnCompleteData(String requestId, CallbackStatus status, BaseResponse2 result) {
		IPromptRes res = (IPromptRes) result;
		if (status == CallbackStatus.COMPLETED && res.isSuccess()) {
			info.addCommentUser(id, comment, res.Value);
			info.CommentCount++;
			// The model update above happens even when there is no adapter to redraw.
			if (activity.adapter != null) {
				activity.adapter.notifyDataSetChanged();
			}
		}
	}
}
