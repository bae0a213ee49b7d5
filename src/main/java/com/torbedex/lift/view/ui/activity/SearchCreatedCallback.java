/*
 * Completes a list entry after the server creates its habit. On a completed, successful reply with
 * an adapter, the returned habit and the list entry both get status 3. The entry takes the
 * returned Id and Name and a JoinCount of 1, and then the list refreshes, the habit is saved and
 * global_save_data is broadcast.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Intent;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IHabitCreatedRes;
import com.torbedex.lift.view.model.HabitManager;
import com.torbedex.lift.view.model.bean.HabitObj;

final class SearchCreatedCallback implements IRequestCallback {
    final SearchForActivity activity;
    private final HabitObj habit;

    SearchCreatedCallback(SearchForActivity searchForActivity, HabitObj habitObj) {
        this.activity = searchForActivity;
        this.habit = habitObj;
    }

    public final void OnCompleteData(String tag, CallbackStatus status, BaseResponse2 response) {
        IHabitCreatedRes res = (IHabitCreatedRes) response;
        // createTask and the dialog are cleared first, so a failed or cancelled creation releases
        // them as well.
        this.activity.createTask = null;
        this.activity.dismissDialog();
        if (status == CallbackStatus.COMPLETED && res.isSuccess() && this.activity.adapter != null) {
            res.Value.HabitStatus = 3;
            this.habit.Id = res.Value.Id;
            this.habit.Name = res.Value.Name;
            this.habit.HabitStatus = 3;
            this.habit.JoinCount = 1;
            this.activity.adapter.notifyDataSetChanged();
            HabitManager.getInstance().saveHabit(this.activity.getApplicationContext(), res.Value);
            this.activity.sendBroadcast(new Intent("global_save_data"));
        }
    }
}
