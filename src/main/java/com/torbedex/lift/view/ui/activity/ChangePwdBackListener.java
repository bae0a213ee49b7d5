/*
 * Sends any click it is attached to to the change-password screen's back handling.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

final class ChangePwdBackListener implements View.OnClickListener {
	final ChangePwdActivity activity;

	ChangePwdBackListener(ChangePwdActivity changepwdactivity) {
		activity = changepwdactivity;
	}

	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
