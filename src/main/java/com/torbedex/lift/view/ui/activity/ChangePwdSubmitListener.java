/*
 * Submits the password change only when the activity's login check passes.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

final class ChangePwdSubmitListener implements View.OnClickListener {
	final ChangePwdActivity activity;

	ChangePwdSubmitListener(ChangePwdActivity changepwdactivity) {
		activity = changepwdactivity;
	}

	public final void onClick(View view) {
		if (activity.checkLogin()) {
			ChangePwdActivity.submit(activity);
		}
	}
}
