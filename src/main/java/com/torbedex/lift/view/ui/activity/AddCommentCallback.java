/*
 * Handles the server reply to posting a comment on a square item. On a completed, successful reply
 * it records the comment on the SquareInfo, raises its comment count by one, redraws the list and
 * marks the activity's data as changed. On a failed or incomplete reply the local data stays as it
 * was.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IPromptRes;
import com.torbedex.lift.view.model.bean.CommentObj;
import com.torbedex.lift.view.model.bean.SquareInfo;

final class AddCommentCallback implements IRequestCallback {
	final SquareItemActivity activity;

	private final SquareInfo info;

	private final String content;
	private final CommentObj comment;

	AddCommentCallback(final SquareItemActivity activity, final SquareInfo info,
			final String content, final CommentObj comment) {
		this.activity = activity;
		this.info = info;
		this.content = content;
		this.comment = comment;
	}

	public final void OnCompleteData(final String url,
			final CallbackStatus status, final BaseResponse2 response) {
		// The cast requires that the response object be of the prompt type; any other type throws
		// ClassCastException before the status is checked.
		IPromptRes res = (IPromptRes) response;
		if (status == CallbackStatus.COMPLETED && res.isSuccess()) {
			info.addCommentUser(content, comment, res.Value);
			info.CommentCount += 1;

			if (activity.adapter != null) {
				activity.adapter.notifyDataSetChanged();
			}
			SquareItemActivity.markDataChanged(activity);
		}
	}
}
