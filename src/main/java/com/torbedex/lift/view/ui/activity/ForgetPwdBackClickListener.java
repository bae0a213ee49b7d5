/*
 * Click listener that runs the password-reset screen's normal back handling.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

final class ForgetPwdBackClickListener implements View.OnClickListener {
	final ForgetPwdActivity activity;
	ForgetPwdBackClickListener(ForgetPwdActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
