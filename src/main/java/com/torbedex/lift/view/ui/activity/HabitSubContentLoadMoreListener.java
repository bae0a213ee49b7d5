package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.view.widget.pulltorefresh.OnLoadMoreListener;

final class HabitSubContentLoadMoreListener implements OnLoadMoreListener {

	final HabitSubContentActivity activity;

	HabitSubContentLoadMoreListener(
			HabitSubContentActivity habitsubcontentactivity) {
		activity = habitsubcontentactivity;
	}

	@Override
	public final void onLoadMore() {
		// More habits load only while noMoreData is false and habits exist, starting at
		// habits.size().
		if (!activity.noMoreData && activity.adapter != null
				&& activity.habits != null && activity.habits.size() != 0)
			HabitSubContentActivity.loadMoreHabits(activity,
					activity.habits.size());
	}
}
