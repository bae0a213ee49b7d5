package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class HabitSubContentBackClickListener implements View.OnClickListener {

	final HabitSubContentActivity activity;

	HabitSubContentBackClickListener(HabitSubContentActivity habitsubcontentactivity) {
		activity = habitsubcontentactivity;
	}

	@Override
	public final void onClick(View view) {
		// The analytics event is logged through Umeng's MobclickAgent before the screen is closed.
		MobclickAgent.onEvent(activity, "TheSecondaryClassification-ClickReturn");
		activity.onBackPressed();
	}
}
