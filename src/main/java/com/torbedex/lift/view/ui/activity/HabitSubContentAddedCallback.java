/*
 * Applies a successful reply for one habit to its local copy and to the habit store. actionType 1
 * raises JoinCount and saves the returned habit; actionType 4 lowers it and removes the habit.
 * Every outcome then dismisses the dialog and clears the action task.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Intent;

import com.torbedex.lift.AppState;
import com.torbedex.lift.PrefsHelper;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IHabitAddedRes;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.HabitManager;
import com.torbedex.lift.view.model.bean.HabitObj;

final class HabitSubContentAddedCallback implements IRequestCallback {

	final HabitSubContentActivity activity;
	/**
	 * Only 1 and 4 change the habit; any other value only redraws the list and sends the
	 * broadcast.
	 */
	private final int actionType;
	private final HabitObj habit;

	HabitSubContentAddedCallback(
			HabitSubContentActivity activity, int actionType,
			HabitObj habit) {
		this.activity = activity;
		this.actionType = actionType;
		this.habit = habit;
	}

	@Override
	public final void OnCompleteData(String url, CallbackStatus status,
			BaseResponse2 response) {
		IHabitAddedRes res = (IHabitAddedRes) response;
		// Nothing changes locally when the adapter is gone, but the dialog is dismissed and
		// clearActionTask still runs.
		if (status == CallbackStatus.COMPLETED
				&& res.isSuccess() && activity.adapter != null) {
			if (actionType == 1) {
				habit.HabitStatus = 3;
				// With JoinCount 7, a successful reply leaves 8 and sets HabitStatus to 3.
				habit.JoinCount = 1 + habit.JoinCount;
				HabitManager.getInstance().saveHabit(activity.getApplicationContext(), res.Value);
				PrefsHelper.getInstance();
				// Unless the newhabit_close_setting preference is true, the returned habit goes
				// into TempObjectHolder slot 41 and HabitSetActivity opens.
				if (!PrefsHelper.getBoolean(activity, "newhabit_close_setting")) {
					TempObjectHolder.putObject(41, res.Value);
					activity.openActivityWithAnim(HabitSetActivity.class, (byte)3);
				}
			} else if (actionType == 4) {
				habit.HabitStatus = 2;
				// With JoinCount 8 this leaves 7; HabitStatus becomes 2 and the habit is removed
				// from the store by its Id.
				habit.JoinCount = -1 + habit.JoinCount;
				HabitManager.getInstance().removeHabit(activity.getApplicationContext(), habit.Id);
				AppState.initialized = true;
			}
			activity.adapter.notifyDataSetChanged();
			// The global_save_data broadcast is sent after every successful reply that reaches
			// this block.
			activity.sendBroadcast(new Intent("global_save_data"));
		}
		// These steps run on every status, including failures and cancellations, so the dialog is
		// always dismissed.
		activity.dismissDialog();
		HabitSubContentActivity.clearActionTask(activity);
	}
}
