/*
 * Applies a successful delete-comment reply to the local SquareInfo. delCommentUser is given the
 * reply's Value and returns a count, which is subtracted from CommentCount. The list is then
 * redrawn and the activity is marked as changed.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IReplyDelRes;
import com.torbedex.lift.view.model.bean.SquareInfo;

final class DeleteCommentCallback implements IRequestCallback {
	final SquareItemActivity activity;
	private final SquareInfo info;

	DeleteCommentCallback(final SquareItemActivity activity, final SquareInfo info) {
		this.activity = activity;
		this.info = info;
	}

	public final void OnCompleteData(final String url,
			final CallbackStatus status, final BaseResponse2 response) {
		IReplyDelRes res = (IReplyDelRes) response;
		if (status == CallbackStatus.COMPLETED && res.isSuccess()) {
			// Example: a returned count of 2 takes CommentCount from 5 to 3.
			int number = info.delCommentUser(res.Value);
			info.CommentCount -= number;

			if (activity.adapter != null) {
				activity.adapter.notifyDataSetChanged();
			}
			SquareItemActivity.markDataChanged(activity);
		}
	}
}
