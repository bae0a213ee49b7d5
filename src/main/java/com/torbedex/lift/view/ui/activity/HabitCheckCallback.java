/*
 * Handles the server reply to checking in on a habit or undoing the check. On success it updates
 * the agree icon, swaps the returned habit into the cached habit list at the same slot while
 * keeping its sort value, and copies counts and message into the shown description. It then plays
 * the check sound, removes the matching offline check and broadcasts a save request. Failures
 * other than a cancel show the reply's error. The action and ticks are fixed when the request is
 * made.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.torbedex.lift.AppState;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IHabitCheckRes;
import com.torbedex.lift.view.model.HabitManager;
import com.torbedex.lift.view.model.OffLineCheckManager;
import com.torbedex.lift.view.model.bean.HabitMyself;
import com.torbedex.lift.view.sound.SoundPlayer;

import java.util.ArrayList;

final class HabitCheckCallback implements IRequestCallback {
    /**
     * The action that was sent: 1 selects the agree icon and 4 clears it, while other values leave
     * the icon and the returned status as they are.
     */
    private final int action;
    /**
     * Time of the check; the offline manager uses it with the habit id to find the queued entry to
     * remove.
     */
    private final long ticks;
    final IntroduceActivity activity;

    HabitCheckCallback(IntroduceActivity activity, int action, long ticks) {
        this.activity = activity;
        this.action = action;
        this.ticks = ticks;
    }

    @Override
    public final void OnCompleteData(final String url, final CallbackStatus status,
                                     final BaseResponse2 res) {
        IHabitCheckRes response = (IHabitCheckRes) res;
        // Clearing checkTask first allows a new check request whatever the outcome.
        activity.checkTask = null;
        activity.dismissDialog();
        if (status == CallbackStatus.COMPLETED && response.isSuccess()) {
            if (action == 1) {
                response.Value.HabitStatus = 3;
                activity.agreeIcon.setSelected(true);
            } else if (action == 4) {
                // Both actions store status 3 on the returned habit before it replaces the cached
                // copy.
                response.Value.HabitStatus = 3;
                activity.agreeIcon.setSelected(false);
            }
            HabitManager habitManager = HabitManager.getInstance();
            Context context = activity.getApplicationContext();
            HabitMyself habit = response.Value;
            ArrayList<HabitMyself> habits = habitManager.getHabitList(context);
            // replace the cached habit with the same id, keeping its sort order
            if (habits != null && habit != null) {
                String id = habit.Id;
                int size = habits.size();
                for (int i = 0; i < size; i++) {
                    HabitMyself saved = habits.get(i);
                    // Matching is by id from the reply; a habit that is not already in the cached
                    // list is not added.
                    if (id.equals(saved.Id)) {
                        habit.sort = saved.sort;
                        habits.set(i, habit);
                        // The list is edited in place, so the manager is only flagged dirty to
                        // know it must be saved.
                        habitManager.dirty = true;
                        break;
                    }
                }
            }
            if (activity.habitDesc != null) {
                activity.habitDesc.Amount = response.Value.Amount;
                activity.habitDesc.ContinuousCheck = response.Value.ContinuousCheck;
                activity.habitDesc.GenId = response.Value.GenId;
                activity.habitDesc.UserMsg = response.Value.UserMsg;
                activity.refreshCounts();
                if (activity.inputText != null) {
                    activity.inputText.setText(activity.habitDesc.UserMsg);
                }
            }
            AppState.initialized = true;
            activity.updateCheckState(true);
            SoundPlayer.getInstance().playCheckSound(activity.getApplicationContext());
            // Prefers the shown description's id, then the returned habit's; with neither, no
            // offline entry is removed.
            String checkId = activity.habitDesc != null ? activity.habitDesc.Id
                    : habit != null ? habit.Id : null;
            if (checkId != null) {
                OffLineCheckManager.getInstance().removeCheck(checkId, ticks, activity);
            }
            activity.sendBroadcast(new Intent("global_save_data"));
        } else if (status != CallbackStatus.CANCEL) {
            activity.showResponseError(response);
        }
    }

}
