/*
 * Pages the same way as the last-item listener, but runs from the list's load-more click; the last
 * message's Id becomes the cursor for loadTopics.
 */
package com.torbedex.lift.view.ui.discovery;

import android.view.View;

import com.torbedex.lift.view.model.bean.TopicUserMsg;

final class TopicsMoreClick implements View.OnClickListener {
	final UserMsgTopicsFragment fragment;
	
	TopicsMoreClick(final UserMsgTopicsFragment axt) {
		this.fragment = axt;
	}

	@Override
	public final void onClick(final View v) {
		// Does nothing once the end is reached or before onActivityCreated has set the adapter.
		if (fragment.noMoreData) {
			return;
		}
		if (fragment.adapter == null) {
			return;
		}
		if (fragment.messages.size() == 0) {
			return;
		}
		final TopicUserMsg topic = fragment.messages.get(fragment.messages.size() - 1);
		fragment.loadTopics(topic.Id, false);
	}
}
