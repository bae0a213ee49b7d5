/*
 * Back button listener for the create screen. It runs the activity's normal back handling, then
 * logs a fixed Umeng analytics event.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class CreateLiftBackClickListener implements View.OnClickListener {
	final CreateLiftActivity activity;
	CreateLiftBackClickListener(CreateLiftActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
        // Logged after onBackPressed returns, so the event is still sent when the back press
        // begins closing the screen.
        MobclickAgent.onEvent(activity, "Home-ClickOnTheCreate-Return");
	}
}
