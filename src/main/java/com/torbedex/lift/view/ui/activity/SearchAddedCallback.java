/*
 * Applies the result of joining or leaving a habit from the search results. After a successful
 * reply with an adapter, actionType 1 sets status 3, raises JoinCount and saves the returned
 * habit. actionType 4 sets status 2, lowers JoinCount, removes the habit locally and sets
 * AppState.initialized. Both then refresh the list and broadcast global_save_data.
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

final class SearchAddedCallback implements IRequestCallback {
    final SearchForActivity activity;
    private final int actionType;
    private final HabitObj habit;

    SearchAddedCallback(SearchForActivity searchForActivity, int i, HabitObj habitObj) {
        this.activity = searchForActivity;
        this.actionType = i;
        this.habit = habitObj;
    }

    public final void OnCompleteData(String tag, CallbackStatus status, BaseResponse2 response) {
        IHabitAddedRes res = (IHabitAddedRes) response;
        // addTask and the dialog are cleared before the status check, so they also reset on
        // failure and on cancel.
        this.activity.addTask = null;
        this.activity.dismissDialog();
        if (status == CallbackStatus.COMPLETED && res.isSuccess() && this.activity.adapter != null) {
            if (this.actionType == 1) {
                this.habit.HabitStatus = 3;
                this.habit.JoinCount++;
                HabitManager.getInstance().saveHabit(this.activity.getApplicationContext(), res.Value);
                PrefsHelper.getInstance();
                // Unless the newhabit_close_setting preference is true, the saved habit is passed
                // to HabitSetActivity through TempObjectHolder key 41 and that screen is opened.
                if (!PrefsHelper.getBoolean(this.activity, "newhabit_close_setting")) {
                    TempObjectHolder.putObject(41, res.Value);
                    this.activity.openActivityWithAnim(HabitSetActivity.class, (byte) 3);
                }
            } else if (this.actionType == 4) {
                this.habit.HabitStatus = 2;
                HabitObj habitObj = this.habit;
                habitObj.JoinCount--;
                HabitManager.getInstance().removeHabit(this.activity.getApplicationContext(), this.habit.Id);
                AppState.initialized = true;
            }
            this.activity.adapter.notifyDataSetChanged();
            this.activity.sendBroadcast(new Intent("global_save_data"));
        } else if (status == CallbackStatus.CANCEL) {
        }
    }
}
