/*
 * Shows the time of the last successful habit load in the list header when a pull starts.
 */
package com.torbedex.lift.view.ui.activity;

import android.widget.ListView;

import com.torbedex.lift.view.widget.pulltorefresh.OnPullEventListener;
import com.torbedex.lift.view.widget.pulltorefresh.PullMode;

final class HabitSubContentPullListener implements
		OnPullEventListener<ListView> {

	final HabitSubContentActivity activity;

	HabitSubContentPullListener(HabitSubContentActivity habitsubcontentactivity) {
		activity = habitsubcontentactivity;
	}

	@Override
	public final void onPullEvent(PullMode pullmode) {
		// lastTime comes from the category callback, which sets it only on success; other pull
		// directions are ignored.
		if (pullmode == PullMode.PULL_FROM_START)
			activity.listView.setLastUpdateTime(activity.lastTime);
	}
}
