/*
 * Applies a page of group replies. loadMode 0 replaces the list and shows the check list; any
 * other mode appends. On a completed success it stamps lastRequestTime and refreshes the adapter.
 * In every case it clears the reply task, dismisses the dialog and ends the loading state.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IGroupReplyRes;

final class GroupReplyCallback implements IRequestCallback {
	final GroupDetailsActivity activity;
	private final int loadMode;

	GroupReplyCallback(GroupDetailsActivity activity, int mode) {
		this.activity = activity;
		loadMode = mode;
	}

	@Override
	public final void OnCompleteData(String tag, CallbackStatus status,
			BaseResponse2 result) {
		IGroupReplyRes res = (IGroupReplyRes) result;
		if (status == CallbackStatus.COMPLETED && res.isSuccess()) {
			activity.lastRequestTime = System.currentTimeMillis();
			activity.replyList.setLastUpdateTime(activity.lastRequestTime);
			if (res.Value != null) {
				if (loadMode == 0) {
					// Only mode 0 clears replies, so a page loaded in any other mode is added
					// after the replies already shown.
					activity.replies.clear();
					GroupDetailsActivity.showChecks(activity,
							res.Value.CheckList);
				}

				if (res.Value.CommentList != null) {
					activity.replies.addAll(res.Value.CommentList);
					// A page of 15 or more keeps loading enabled; fewer, a null list or a null
					// Value sets noMoreData and stops further loads.
					activity.noMoreData = res.Value.CommentList.size() >= 15 ? false
							: true;
				} else
					activity.noMoreData = true;

			} else {
				activity.noMoreData = true;
			}
			if (activity.replyAdapter != null) {
				activity.replyAdapter.notifyDataSetChanged();
			}
		}
		// These three calls run on failure too, so the dialog and the refresh indicator are closed
		// after every response.
		GroupDetailsActivity.clearReplyTask(activity);
		activity.dismissDialog();
		GroupDetailsActivity.onLoadComplete(activity);
	}
}
