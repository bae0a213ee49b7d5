/*
 * Loads the next page of replies on click by passing the Id of the last loaded reply to
 * requestReplies. It does nothing once noMoreData is set, without an adapter, or while no replies
 * are loaded.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.view.model.bean.GroupReply;

final class GroupDetailsLoadMoreClickListener implements View.OnClickListener {
	final GroupDetailsActivity activity;

	GroupDetailsLoadMoreClickListener(GroupDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.noMoreData || activity.replyAdapter == null
				|| activity.replies.size() == 0) {
			return;
		}
		GroupReply entity = activity.replies.get(activity.replies
				.size() - 1);
		GroupDetailsActivity.requestReplies(activity, entity.Id);
	}
}
