/*
 * Handles the server reply to joining a habit from the introduce screen. On success it copies the
 * check-in details from the reply into the activity's cached habit description, marks both records
 * with status 3, saves the server time and the habit, refreshes the view and broadcasts a save
 * request. It then opens the habit settings screen, or shows a tooltip instead when a stored
 * preference turns that screen off. Failures other than a cancel show the reply's error.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Intent;

import com.torbedex.lift.PrefsHelper;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IAndCheckRes;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.HabitManager;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.HabitOrCheck;

final class CheckInCallback implements IRequestCallback {
    final IntroduceActivity activity;

    CheckInCallback(IntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void OnCompleteData(final String url, final CallbackStatus status,
                                     final BaseResponse2 res) {
        IAndCheckRes response = (IAndCheckRes) res;
        activity.dismissDialog();
        // Clearing participationTask before the status check lets a new join request start after
        // success, failure and cancel alike.
        activity.participationTask = null;
        // A null habitDesc means no description is loaded, so a successful reply then updates and
        // shows nothing.
        if (status == CallbackStatus.COMPLETED && response.isSuccess() && activity.habitDesc != null) {
            final HabitOrCheck hc = response.Value;
            activity.habitDesc.NowTicks = hc.NowTicks;
            activity.habitDesc.SameMonthChecks = hc.Checks;
            activity.habitDesc.Amount = hc.CheckDetail.Amount;
            activity.habitDesc.ContinuousCheck = hc.CheckDetail.ContinuousCheck;
            activity.habitDesc.GenId = hc.CheckDetail.GenId;
            activity.habitDesc.UserMsg = hc.CheckDetail.UserMsg;
            // The participant count is raised locally so the view matches without fetching the
            // description again.
            activity.habitDesc.JoinCount++;
            activity.habitDesc.HabitStatus = 3;
            // The detail gets the same status because it is the object saved below and handed to
            // the settings screen.
            hc.CheckDetail.HabitStatus = 3;
            // save serverticks and check
            UserSession.getInstance().setServerTicks(hc.NowTicks);
            HabitManager.getInstance().saveHabit(activity, hc.CheckDetail);
            activity.refreshHabitView();
            activity.sendBroadcast(new Intent("global_save_data"));
            // show set view
            PrefsHelper.getInstance();
            if (!PrefsHelper.getBoolean(activity, "newhabit_close_setting")) {
                // Key 41 in the shared holder is where HabitSetActivity picks up the saved detail.
                TempObjectHolder.putObject(41, response.Value.CheckDetail);
                activity.openActivityWithAnim(HabitSetActivity.class, (byte) 3);
            } else {
                // show check in tip
                activity.showCheckInTooltip();
            }
        } else if (status != CallbackStatus.CANCEL
                && !(status == CallbackStatus.COMPLETED && response.isSuccess())) {
            activity.showResponseError(response);
        }
    }

}
