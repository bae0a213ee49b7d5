package com.torbedex.lift.view.ui.activity;

import android.widget.ListView;

import com.torbedex.lift.view.widget.pulltorefresh.OnRefreshListener;

/**
 * Clears noMoreData so the load-more listeners are allowed again, then reloads with 0 instead of a
 * reply Id.
 */
final class GroupDetailsPullUpListener implements OnRefreshListener<ListView> {
	final GroupDetailsActivity activity;

	GroupDetailsPullUpListener(GroupDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		activity.noMoreData = false;
		GroupDetailsActivity.requestReplies(activity, 0);
	}
}
