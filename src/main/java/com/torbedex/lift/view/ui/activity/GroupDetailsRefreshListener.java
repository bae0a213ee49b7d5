/*
 * When the user pulls from the start of the reply list, shows lastRequestTime as its last update
 * time. GroupReplyCallback sets that time on each successful load.
 */
package com.torbedex.lift.view.ui.activity;

import android.widget.ListView;

import com.torbedex.lift.view.widget.pulltorefresh.OnPullEventListener;
import com.torbedex.lift.view.widget.pulltorefresh.PullMode;

final class GroupDetailsRefreshListener implements OnPullEventListener<ListView> {
	final GroupDetailsActivity activity;

	GroupDetailsRefreshListener(GroupDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPullEvent(PullMode type) {
		if (type == PullMode.PULL_FROM_START) {
			activity.replyList.setLastUpdateTime(activity.lastRequestTime);
		}
	}
}
