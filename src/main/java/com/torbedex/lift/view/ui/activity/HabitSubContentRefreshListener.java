/*
 * Handles pull-to-refresh on the habit list by reloading it from the start. Unlike the search
 * screens, it checks no keyword.
 */
package com.torbedex.lift.view.ui.activity;

import android.widget.ListView;

import com.torbedex.lift.view.widget.pulltorefresh.OnRefreshListener;

final class HabitSubContentRefreshListener implements
		OnRefreshListener<ListView> {

	final HabitSubContentActivity activity;

	HabitSubContentRefreshListener(
			HabitSubContentActivity habitsubcontentactivity) {
		activity = habitsubcontentactivity;
	}

	@Override
	public final void onRefresh() {
		// Clearing noMoreData re-enables load-more, and the reload starts again at offset 0.
		activity.noMoreData = false;
		HabitSubContentActivity.loadMoreHabits(activity, 0);
	}
}
