/*
 * When a pull from the top begins, refreshes the drag-sort notice list's "last updated" label from
 * the activity's lastTime; other pull modes change nothing.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.view.widget.dslv.DragSortListView;
import com.torbedex.lift.view.widget.pulltorefresh.OnPullEventListener;
import com.torbedex.lift.view.widget.pulltorefresh.PullMode;

final class GroupNoticeRefreshListener implements OnPullEventListener<DragSortListView> {

	final GroupNoticeActivity activity;

	GroupNoticeRefreshListener(final GroupNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPullEvent(PullMode state) {
		if (state == PullMode.PULL_FROM_START) {
			activity.listView.setLastUpdateTime(activity.lastTime);
		}
	}

}
