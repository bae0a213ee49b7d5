/*
 * Create button listener that hands the work to the activity's static createOrJoin method, then
 * logs a fixed Umeng analytics event for the click.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class CreateLiftCreateClickListener implements View.OnClickListener {
	final CreateLiftActivity activity;
	CreateLiftCreateClickListener(CreateLiftActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
		CreateLiftActivity.createOrJoin(activity);
        MobclickAgent.onEvent(activity, "Home-Create-ClickOnTheCreate");
	}
}
