/*
 * Handles the reply to a request for more comments on a square item. On a completed, successful
 * reply with a non-null Value, the returned comments are passed to addAllComment. The list is then
 * redrawn and the activity is marked as changed.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IMoreCommentRes;
import com.torbedex.lift.view.model.bean.SquareInfo;

final class MoreCommentCallback2 implements IRequestCallback {
	final SquareItemActivity activity;

	private final SquareInfo info;

	MoreCommentCallback2(final SquareItemActivity activity, final SquareInfo info) {
		this.activity = activity;
		this.info = info;
	}

	public final void OnCompleteData(final String url,
			final CallbackStatus status, final BaseResponse2 response) {
		IMoreCommentRes res = (IMoreCommentRes) response;

		if (status == CallbackStatus.COMPLETED && res.isSuccess()) {
			// A null Value counts as nothing to add, so there is no redraw and no change mark.
			if (res.Value != null) {
				info.addAllComment(res.Value);
				if (activity.adapter != null) {
					activity.adapter.notifyDataSetChanged();
				}
				SquareItemActivity.markDataChanged(activity);
			}
		}
	}
}
