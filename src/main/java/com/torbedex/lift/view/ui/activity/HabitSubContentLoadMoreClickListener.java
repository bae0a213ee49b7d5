/*
 * Loads the next page of habits on a click, while paging is allowed and some habits are shown. The
 * load starts at habits.size(), so 10 held habits load from 10.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

final class HabitSubContentLoadMoreClickListener implements
		View.OnClickListener {

	final HabitSubContentActivity activity;

	HabitSubContentLoadMoreClickListener(
			HabitSubContentActivity habitsubcontentactivity) {
		activity = habitsubcontentactivity;
	}

	@Override
	public final void onClick(View view) {
		if (!activity.noMoreData && activity.adapter != null
				&& activity.habits != null && activity.habits.size() != 0)
			HabitSubContentActivity.loadMoreHabits(activity,
					activity.habits.size());
	}
}
