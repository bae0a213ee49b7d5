/*
 * A pull-to-refresh reloads the topic list from the start: cursor 0 tells the callback to replace
 * the messages, and the end flag is cleared first.
 */
package com.torbedex.lift.view.ui.discovery;

import android.widget.ListView;

import com.torbedex.lift.view.widget.pulltorefresh.OnRefreshListener;

final class TopicsRefreshListener implements OnRefreshListener<ListView> {
	final UserMsgTopicsFragment fragment;
	
	TopicsRefreshListener(final UserMsgTopicsFragment synn) {
		this.fragment = synn;
	}

	@Override
	public final void onRefresh() {
		fragment.noMoreData = false;
		fragment.loadTopics(0, false);
	}
}
