/*
 * When the member list starts being pulled from the top, sets its "last updated" label to the
 * activity's lastTime; other pull modes change nothing.
 */
package com.torbedex.lift.view.ui.activity;

import android.widget.ListView;

import com.torbedex.lift.view.widget.pulltorefresh.OnPullEventListener;
import com.torbedex.lift.view.widget.pulltorefresh.PullMode;

final class GroupMembersRefreshListener implements OnPullEventListener<ListView> {

	final GroupMembersActivity activity;

	GroupMembersRefreshListener(final GroupMembersActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPullEvent(PullMode state) {
		if (state == PullMode.PULL_FROM_START) {
			activity.listView.setLastUpdateTime(activity.lastTime);
		}
	}

}
