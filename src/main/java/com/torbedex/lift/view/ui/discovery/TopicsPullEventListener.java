/*
 * When a pull from the top begins, shows when the topic list was last refreshed successfully; only
 * UserMsgTopicsCallback sets lastRefreshTime.
 */
package com.torbedex.lift.view.ui.discovery;

import android.widget.ListView;

import com.torbedex.lift.view.widget.pulltorefresh.OnPullEventListener;
import com.torbedex.lift.view.widget.pulltorefresh.PullMode;

final class TopicsPullEventListener implements OnPullEventListener<ListView> {
	final UserMsgTopicsFragment fragment;
	
	TopicsPullEventListener(final UserMsgTopicsFragment par) {
		this.fragment = par;
	}

	@Override
	public final void onPullEvent(final PullMode state) {
		if (state == PullMode.PULL_FROM_START) {
			fragment.listView.setLastUpdateTime(fragment.lastRefreshTime);
		}
	}
}
