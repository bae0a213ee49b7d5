/*
 * Handles a page of habits for a category list. On success it replaces or extends habits and sets
 * noMoreData from TotalRecord. After every outcome it dismisses the dialog, ends the refresh, sets
 * up the gesture detector and clears the list task.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ICategorySubRes;

final class HabitSubContentCategoryCallback implements IRequestCallback {

	final HabitSubContentActivity activity;
	/**
	 * Only 0 clears the held habits before the new page is added.
	 */
	private final int loadMode;

	HabitSubContentCategoryCallback(
			HabitSubContentActivity activity, int loadMode) {
		this.activity = activity;
		this.loadMode = loadMode;
	}

	@Override
	public final void OnCompleteData(String url, CallbackStatus status,
			BaseResponse2 response) {
		ICategorySubRes res = (ICategorySubRes) response;
		if (status == CallbackStatus.COMPLETED
				&& res.isSuccess()) {
			// lastTime changes only on success, so after a failure the pull header keeps the old
			// time.
			activity.lastTime = System.currentTimeMillis();
			activity.listView.setLastUpdateTime(activity.lastTime);
			int count = res.TotalRecord;
			if (res.listHabit != null
					&& res.listHabit.size() > 0
					&& activity.adapter != null) {
				if (loadMode == 0)
					activity.habits.clear();
				activity.habits.addAll(res.listHabit);
				activity.adapter.notifyDataSetChanged();
				// Setting noMoreData true blocks load-more. With TotalRecord 12, loads of 10 and
				// then 2 reach 12 and set it.
				if (activity.habits.size() >= count)
					activity.noMoreData = true;
				else
					activity.noMoreData = false;
			} else {
				// An empty or missing list, or a missing adapter, ends paging and leaves the held
				// rows as they are, even on a reload.
				activity.noMoreData = true;
			}
		}
		// Failures and cancellations reach these steps too; no error is shown for them.
		activity.dismissDialog();
		HabitSubContentActivity.completeRefresh(activity);
		activity.initGestureDetector();
		HabitSubContentActivity.clearListTask(activity);
	}
}
