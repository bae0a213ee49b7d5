/*
 * Completion callback for creating a habit from the create screen. On success it copies the
 * returned habit's id and name into the activity's selectedHabit and marks it joined by one member
 * with status 3. It then refreshes the selection view, saves the returned habit locally and
 * broadcasts "global_save_data". Any failure other than cancel shows the response error.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Intent;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IHabitCreatedRes;
import com.torbedex.lift.view.model.HabitManager;
import com.torbedex.lift.view.model.bean.HabitMyself;

final class CreateLiftHabitCreatedCallback implements IRequestCallback {
	final CreateLiftActivity activity;
	CreateLiftHabitCreatedCallback(CreateLiftActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void OnCompleteData(String serviceName, CallbackStatus status, BaseResponse2 response) {
		IHabitCreatedRes res = (IHabitCreatedRes) response;
		// The create task and the dialog are cleared first, so every outcome releases them, cancel
		// included.
		CreateLiftActivity.clearCreateTask(activity);
		activity.dismissDialog();
		if (status == CallbackStatus.COMPLETED && res.isSuccess()) {
			HabitMyself habit = res.Value;
			// Set on the returned object before saveHabit receives that same object, so the stored
			// copy also has status 3.
			habit.HabitStatus = 3;
			activity.selectedHabit.Id = habit.Id;
			activity.selectedHabit.Name = habit.Name;
			activity.selectedHabit.JoinCount = 1;
			activity.selectedHabit.HabitStatus = 3;
			activity.updateSelectedView();
			HabitManager.getInstance().saveHabit(activity.getApplicationContext(), res.Value);
			activity.sendBroadcast(new Intent("global_save_data"));
		} else if (status != CallbackStatus.CANCEL) {
			activity.showResponseError(res);
		}
	}
}
