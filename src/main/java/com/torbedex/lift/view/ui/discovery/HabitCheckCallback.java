/*
 * Handles the server reply to a habit check or uncheck. On a completed, successful reply it copies
 * the server's join count, amount, streak, days and reports into the local habit. It then removes
 * the matching offline check for this time and broadcasts a save request. On failure it shows the
 * error and reverts the local toggle. In both cases the fragment's habits are re-sorted and the
 * adapter is refreshed.
 */
package com.torbedex.lift.view.ui.discovery;

import android.content.Intent;

import com.torbedex.lift.AppState;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IHabitCheckRes;
import com.torbedex.lift.view.model.OffLineCheckManager;
import com.torbedex.lift.view.model.bean.HabitMyself;

import java.util.Collections;

final class HabitCheckCallback implements IRequestCallback {
    final ParticipationFragment fragment;
    private final HabitMyself habit;
    private final long time;
    private final int action;
    private final int position;

    HabitCheckCallback(ParticipationFragment fragment, HabitMyself habit, long time, int action, int position) {
        this.fragment = fragment;
        this.habit = habit;
        this.time = time;
        this.action = action;
        this.position = position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void OnCompleteData(String url, CallbackStatus status,
                                     BaseResponse2 response) {
        IHabitCheckRes res = (IHabitCheckRes) response;

        if (status == CallbackStatus.COMPLETED && res.isSuccess()) {
            HabitMyself serverHabit = res.Value;

            this.habit.JoinCount = serverHabit.JoinCount;
            this.habit.Amount = serverHabit.Amount;
            this.habit.ContinuousCheck = serverHabit.ContinuousCheck;
            this.habit.Days = serverHabit.Days;
            this.habit.WeekReports = serverHabit.WeekReports;
            this.habit.MonthReports = serverHabit.MonthReports;
            AppState.initialized = true;

            OffLineCheckManager.getInstance().removeCheck(serverHabit.Id, this.time, this.fragment.activity);
            this.fragment.activity.sendBroadcast(new Intent("global_save_data"));
        } else {
            this.fragment.showResponseError(res);
            // Action 1 is reverted with cancelCheck and action 4 with setCheck, both at the stored
            // position; any other action leaves the habit unchanged.
            if (this.action == 1) { // restore local
                                    // state
                habit.cancelCheck(this.position);
            } else if (this.action == 4) {
                habit.setCheck(this.position);
            }
        }

        // Sorting and the adapter refresh run after both outcomes; only the adapter is
        // null-checked here, not the habits list.
        Collections.sort(this.fragment.habits, this.fragment.sortComparator);

        if (this.fragment.adapter != null) {
            this.fragment.adapter.notifyDataSetChanged();
        }
    }

}
