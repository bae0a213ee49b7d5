package com.torbedex.lift.view.ui.activity;

import android.widget.ListView;

import com.torbedex.lift.view.widget.pulltorefresh.OnRefreshListener;

/**
 * 话题回复列表的拉动刷新事件
 */
final class ReplyRefreshListener implements OnRefreshListener<ListView> {
	ReplyRefreshListener(TopicReplyListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onRefresh() {
		// Cleared first so the !noMoreData checks in the load-more listeners pass again after a
		// refresh.
		activity.noMoreData = false;
		TopicReplyListActivity.loadComments(activity, 0, false, null);
	}

	final TopicReplyListActivity activity;
}
