/*
 * Puts the time of the last successful target search into the list header when a pull begins.
 */
package com.torbedex.lift.view.ui.activity;

import android.widget.ListView;

import com.torbedex.lift.view.widget.pulltorefresh.OnPullEventListener;
import com.torbedex.lift.view.widget.pulltorefresh.PullMode;

final class GroupSearchTargetPullListener implements
		OnPullEventListener<ListView> {

	final GroupSearchTergetActivity activity;

	GroupSearchTargetPullListener(
			GroupSearchTergetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPullEvent(PullMode pullmode) {
		// Only a pull from the start shows lastTime, which the search callback sets after each
		// successful reply; other pull modes are ignored.
		if (pullmode == PullMode.PULL_FROM_START)
			activity.listView.setLastUpdateTime(activity.lastTime);
	}
}
