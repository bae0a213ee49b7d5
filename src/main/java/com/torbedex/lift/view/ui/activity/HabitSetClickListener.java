/*
 * Dispatches taps on the habit settings screen by view id: share, back, alerts, privacy choice and
 * the close-setting toggle. The share, alert and privacy actions do nothing while habit is null.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.bean.ShareContent;

final class HabitSetClickListener implements View.OnClickListener {

	final HabitSetActivity activity;

	HabitSetClickListener(HabitSetActivity habitsetactivity) {
		activity = habitsetactivity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnConfirm:
			if (activity.habit != null) {
				// Only Name, ContinuousCheck and Amount are copied into the share content. It goes
				// into TempObjectHolder slot 40 before ShareActivity opens.
				ShareContent sharecontent = new ShareContent();
				sharecontent.Name = activity.habit.Name;
				sharecontent.ContinuousCheck = activity.habit.ContinuousCheck;
				sharecontent.Amount = activity.habit.Amount;
				TempObjectHolder.putObject(40, sharecontent);
				activity.openActivityWithAnim(ShareActivity.class, (byte)3);
			}
			break;
		case R.id.btnTopRightBtn:
			activity.onBackPressed();
			break;
		case R.id.linearLayout1:
			if (activity.habit != null) {
				Bundle bundle = new Bundle();
				// The alert screen receives the habit's Id and Name through the bundle.
				bundle.putString("DetailId", activity.habit.Id);
				bundle.putString("DetailName", activity.habit.Name);
				activity.launchActivity(AlertActivity.class, bundle, true,
						5, (byte)3);
			}
			break;
		case R.id.linearLayout2:
			if (activity.habit != null) {
				// The habit goes into TempObjectHolder under 6, the same number used as the
				// request code for PrivacySelActivity.
				TempObjectHolder.putObject(6, activity.habit);
				activity.openActivityForResult(PrivacySelActivity.class, 6, (byte)3);
			}
			break;
		case R.id.linearLayout3:
			// The flag is flipped before saveCloseSetting so that the new value is the one saved.
			activity.checked = !activity.checked;
			HabitSetActivity.saveCloseSetting(activity);
			break;
		}
	}
}
