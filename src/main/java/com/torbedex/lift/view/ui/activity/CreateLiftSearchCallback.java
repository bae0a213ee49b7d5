/*
 * Handles a habit search result for the create screen. loadMode 0 replaces the list and takes the
 * first returned habit out as selectedHabit; other modes append. It then sets noMoreData from the
 * reported total. Unless the request was cancelled, it then refreshes the list state and empty
 * view, closes the dialog and clears the load task.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IKeySearchRes;

final class CreateLiftSearchCallback implements IRequestCallback {
	final CreateLiftActivity activity;
	private final int loadMode;
	CreateLiftSearchCallback(CreateLiftActivity activity, int loadMode) {
		this.activity = activity;
		this.loadMode = loadMode;
	}
	@Override
	public final void OnCompleteData(String serviceName, CallbackStatus status, BaseResponse2 response) {
		IKeySearchRes res = (IKeySearchRes) response;
		if (status == CallbackStatus.COMPLETED && res.isSuccess()) {
			// lastTime changes only on success; the pull header reads it back when the list is
			// pulled.
			activity.lastTime = System.currentTimeMillis();
			activity.listView.setLastUpdateTime(activity.lastTime);
			int totalRecord = res.TotalRecord;
			// An empty or missing page, or no adapter, leaves the current list as it is and marks
			// that there is no more data.
			if (res.listHabit != null && res.listHabit.size() > 0 && activity.adapter != null) {
				if (loadMode == 0) {
					activity.habits.clear();
					// Removed from the page before addAll, so the selected habit does not also
					// enter habits.
					activity.selectedHabit = res.listHabit.remove(0);
				} 
				activity.habits.addAll(res.listHabit);
				activity.adapter.notifyDataSetChanged();
				activity.updateSelectedView();
				int habitCount = activity.habits.size();
				if (activity.selectedHabit != null) {
					habitCount += 1; // add for selected habit
				} 
				// selectedHabit counts toward totalRecord, so 14 listed plus 1 selected against 15
				// sets noMoreData true.
				activity.noMoreData = habitCount >= totalRecord ? true : false;
			} else {
				activity.noMoreData = true;
			}
		} else if (status == CallbackStatus.CANCEL) {
			// A cancelled search was replaced by a newer one or its screen closed.
			return;
		} else {
			// No return here, so the list state, empty view, dialog and task are still reset after
			// an error.
			activity.showResponseError(res);
		}
		activity.updateListState();
		activity.updateEmptyView();
		activity.dismissDialog();
		CreateLiftActivity.clearLoadTask(activity);
	}
}
