/*
 * Loads the next batch of topic messages when the last item becomes visible, passing the last
 * loaded message's Id to loadTopics as the paging cursor, without a dialog.
 */
package com.torbedex.lift.view.ui.discovery;

import com.torbedex.lift.view.model.bean.TopicUserMsg;
import com.torbedex.lift.view.widget.pulltorefresh.OnLoadMoreListener;

final class TopicsLoadMoreListener implements OnLoadMoreListener {
	final UserMsgTopicsFragment fragment;
	
	TopicsLoadMoreListener(final UserMsgTopicsFragment lift) {
		this.fragment = lift;
	}

	@Override
	public final void onLoadMore() {
		if (fragment.noMoreData) {
			return;
		}
		if (fragment.adapter == null) {
			return;
		}
		// With no messages there is no Id to page from.
		if (fragment.messages.size() == 0) {
			return;
		}
		final TopicUserMsg topic = fragment.messages.get(fragment.messages.size() - 1);
		fragment.loadTopics(topic.Id, false);
	}
}
