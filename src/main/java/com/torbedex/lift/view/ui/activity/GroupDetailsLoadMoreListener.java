package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.view.model.bean.GroupReply;
import com.torbedex.lift.view.widget.pulltorefresh.OnLoadMoreListener;

/**
 * noMoreData set to true blocks loading here; GroupReplyCallback sets it once a short page arrives.
 */
final class GroupDetailsLoadMoreListener implements OnLoadMoreListener {
	final GroupDetailsActivity activity;

	GroupDetailsLoadMoreListener(GroupDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadMore() {
		if (activity.noMoreData || activity.replyAdapter == null
				|| activity.replies.size() == 0) {
			return;
		}
		// The last loaded reply's Id is the cursor for the next page.
		GroupReply entity = activity.replies.get(activity.replies
				.size() - 1);
		GroupDetailsActivity.requestReplies(activity, entity.Id);
	}
}
