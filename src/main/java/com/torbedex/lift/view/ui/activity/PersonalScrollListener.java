/*
 * Shows the user's nickname in the title once PersonalActivity's list scrolls past its first row,
 * and loads more habit records when scrolling stops on the last row.
 */
package com.torbedex.lift.view.ui.activity;

import android.widget.AbsListView;

import com.torbedex.lift.view.model.bean.HabitRecord;

final class PersonalScrollListener implements AbsListView.OnScrollListener {
	private int lastVisibleIndex;
	final PersonalActivity activity;

	PersonalScrollListener(PersonalActivity activity) {
		this.activity = activity;
		this.lastVisibleIndex = 0;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		if (firstVisibleItem > 0) {
			if (!activity.userInfo.NickName.equals(this.activity.titleView.getText()))
				this.activity.titleView.setText(this.activity.userInfo.NickName);
		} else {
			this.activity.titleView.setText("");
		}

		lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (!activity.loadedFlags[0] && activity.tabIndex != 1 && activity.habitRecords.size() != 0) {
			// lastVisibleIndex is the last visible row. With 5 records the target is 4 + 1 + 3 =
			// 8, so loading starts when row 8 is visible as scrolling goes idle, unless
			// loadedFlags[0] is set or tab 1 is active.
			int lastItem = activity.habitRecords.size() - 1 + 1 /* 加1：末尾的加载 view. */+ 3 /* 加3：列表顶部的三个 view. */;
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleIndex == lastItem) {
				HabitRecord habitRecord = this.activity.habitRecords.get(this.activity.habitRecords.size() - 1);
				activity.loadRecords(habitRecord.Id);
			}
		}
	}
}
