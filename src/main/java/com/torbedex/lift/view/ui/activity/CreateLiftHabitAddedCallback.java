/*
 * Completion callback for a request to join or leave a habit from the create screen. requestType 1
 * marks the habit joined (status 3, one more member) and saves the returned habit locally. Unless
 * the "newhabit_close_setting" preference is set, it also stores that habit in TempObjectHolder
 * slot 41 and opens HabitSetActivity. requestType 4 marks the habit left (status 2, one fewer
 * member) and removes it locally. Any success then refreshes the selection view and broadcasts
 * "global_save_data".
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Intent;

import com.torbedex.lift.AppState;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IHabitAddedRes;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.HabitManager;
import com.torbedex.lift.view.model.bean.HabitObj;
import com.torbedex.lift.PrefsHelper;

final class CreateLiftHabitAddedCallback implements IRequestCallback {
	final CreateLiftActivity activity;
	/**
	 * 1 joins and 4 leaves. Any other value skips the habit changes but still refreshes the view
	 * and broadcasts.
	 */
	private final int requestType;
	private final HabitObj habit;
	CreateLiftHabitAddedCallback(CreateLiftActivity activity, int requestType, HabitObj habit) {
		this.activity = activity;
		this.requestType = requestType;
		this.habit = habit;
	}
	@Override
	public final void OnCompleteData(String serviceName, CallbackStatus status,
			BaseResponse2 response) {
		IHabitAddedRes res = (IHabitAddedRes) response;
		// The join task and the dialog are cleared before the outcome is checked, so they are
		// released on success, failure and cancel.
		CreateLiftActivity.clearJoinTask(activity);
		activity.dismissDialog();
		if (status == CallbackStatus.COMPLETED && res.isSuccess()) {
			if (requestType == 1) {
				habit.HabitStatus = 3;
				habit.JoinCount++;
				HabitManager.getInstance().saveHabit(activity.getApplicationContext(), res.Value);
				if (!PrefsHelper.getInstance().getBoolean(activity, "newhabit_close_setting")) {
					// Stored before the screen is opened, so the value is already in place when
					// HabitSetActivity starts.
					TempObjectHolder.putObject(41, res.Value);
					activity.openActivityWithAnim(HabitSetActivity.class, (byte) 3);
				}
			} else if (requestType == 4) {
				habit.HabitStatus = 2;
				habit.JoinCount--;
				HabitManager.getInstance().removeHabit(activity.getApplicationContext(), habit.Id);
				AppState.initialized = true;
			} 
			activity.updateSelectedView();
			activity.sendBroadcast(new Intent("global_save_data"));
		} else if (status != CallbackStatus.CANCEL) {
			// failures are not reported here
		}
	}
}
