/*
 * Routes taps on the habit introduction screen. Each case reads the activity's habitDesc, the
 * loaded description, or myHabit, the user's own habit. It then either starts a request on the
 * activity or stores an object in TempObjectHolder under a numeric key and opens a screen that
 * reads it back. Several actions need a login and HabitStatus 3, the status set after joining or
 * checking in. Some taps also log an analytics event.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.bean.ShareContent;
import com.umeng.analytics.MobclickAgent;

final class IntroduceClickListener
        implements View.OnClickListener {
    final IntroduceActivity activity;

    IntroduceClickListener(IntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivTopLeftImg:
                MobclickAgent.onEvent(activity, "IntroduceHabits-ClickReturn");
                activity.onBackPressed();
                break;
            case R.id.tvAdd:
                // Joining is offered only while logged in, with a description loaded and the habit
                // not yet joined (status 3).
                if (activity.checkLogin() && activity.habitDesc != null && activity.habitDesc.HabitStatus != 3) {
                    activity.initGestureDetector();
                }
                break;
            case R.id.etInput:
                if (activity.checkLogin()) {
                    // The note editor opens only for a habit that has a GenId and status 3; the
                    // loaded description is tried first, then the user's own habit.
                    if (activity.habitDesc != null && activity.habitDesc.GenId != null && activity.habitDesc.HabitStatus == 3) {
                        // Key 7 matches the request code passed to AnnotationActivity on the
                        // following line, so the result comes back under the same number.
                        TempObjectHolder.putObject(7, activity.habitDesc);
                        activity.openActivityForResult(AnnotationActivity.class, 7, (byte) 3);
                    } else if (activity.myHabit != null && activity.myHabit.GenId != null && activity.myHabit.HabitStatus == 3) {
                        TempObjectHolder.putObject(7, activity.myHabit);
                        activity.openActivityForResult(AnnotationActivity.class, 7, (byte) 3);
                    }
                }
                break;
            case R.id.ivIcon:
                // show the alert view
                if (activity.habitDesc == null && activity.myHabit != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("DetailId", activity.myHabit.Id);
                    bundle.putString("DetailName", activity.myHabit.Name);
                    activity.launchActivity(AlertActivity.class, bundle, true, 5, (byte) 3);
                } else if (activity.habitDesc != null && activity.habitDesc.HabitStatus == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putString("DetailId", activity.habitDesc.Id);
                    bundle.putString("DetailName", activity.habitDesc.Name);
                    activity.launchActivity(AlertActivity.class, bundle, true, 5, (byte) 3);
                }
                // This event is logged even when neither branch opened the reminder screen.
                MobclickAgent.onEvent(activity, "IntroduceHabits-ClickOnTheReminder");
                break;
            case R.id.ivIcon2:
                // show the selector view
                if (activity.checkLogin() && activity.habitDesc != null && activity.habitDesc.HabitStatus == 3) {
                    TempObjectHolder.putObject(6, activity.habitDesc);
                    activity.openActivityForResult(PrivacySelActivity.class, 6, (byte) 3);
                }
                break;
            case R.id.ivAgree:
                // A selected icon means the habit is already checked, so the tap sends action 4 to
                // undo it; an unselected icon sends action 1 to check in.
                final boolean isSelected = activity.agreeIcon.isSelected();
                if (activity.habitDesc != null) {
                    // With a description the check goes to the server; with only myHabit it is
                    // applied locally.
                    activity.requestCheck(isSelected ? 4 : 1);
                } else if (activity.myHabit != null) {
                    activity.applyLocalCheck(activity.myHabit, isSelected ? 4 : 1);
                }
                // The event name is chosen from the icon state read before the check was sent.
                MobclickAgent.onEvent(activity, isSelected ? "IntroduceHabits-CheckHabit" : "IntroduceHabits-CancelCheckHabit");
                break;
            case R.id.view_3:
                // show the discussion list
                if (activity.checkLogin() && activity.habitDesc != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("DetailId", activity.habitDesc.Id);
                    bundle.putString("DetailName", activity.habitDesc.Name);
                    activity.openActivityWithBundle(TopicListActivity.class, bundle);
                }
                break;
            case R.id.view_4:
                // share
                if (activity.checkLogin() && activity.habitDesc != null) {
                    ShareContent shareContent = new ShareContent();
                    shareContent.Name = activity.habitDesc.Name;
                    shareContent.ContinuousCheck = activity.habitDesc.ContinuousCheck;
                    shareContent.Amount = activity.habitDesc.Amount;
                    // Key 40 holds the share data that ShareActivity reads.
                    TempObjectHolder.putObject(40, shareContent);
                    activity.openActivityWithAnim(ShareActivity.class, (byte) 3);
                }
                break;
        }
    }

}
