package com.torbedex.lift.view.ui.activity;

import android.widget.ListView;

import com.torbedex.lift.view.widget.pulltorefresh.OnRefreshListener;

final class CreateLiftLoadMoreListener implements OnRefreshListener<ListView> {
	final CreateLiftActivity activity;
	CreateLiftLoadMoreListener(CreateLiftActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onRefresh() {
		String input = activity.inputView.getText().toString();
		// Blank input posts message 0 to end the refresh. Otherwise noMoreData is cleared and the
		// search is repeated.
		if (input == null || input.trim().length() == 0) {
			activity.handler.sendEmptyMessage(0);
		} else {
			activity.noMoreData = false;
			activity.searchHabits(input, 0, false);
		}
	}
}
