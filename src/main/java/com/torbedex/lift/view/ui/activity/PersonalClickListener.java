/*
 * Handles PersonalActivity's title bar. The left image goes back, and the right button toggles
 * follow for the viewed user after a login check.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.R;

final class PersonalClickListener implements View.OnClickListener {
	final PersonalActivity activity;

	PersonalClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.ivTopLeftImg:
			activity.onBackPressed();
			break;
		case R.id.btnTopRightBtn:
			if (activity.checkLogin()) {
				// The action is 4 when already following and 1 otherwise.
				int action = activity.userInfo.isFollow() ? 4 : 1;
				activity.changeFollow(action);
			}
			break;
		}
	}
}
