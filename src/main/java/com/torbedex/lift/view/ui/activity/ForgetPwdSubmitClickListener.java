/*
 * Click listener that passes the submit press to the password-reset activity's static submit
 * method.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

final class ForgetPwdSubmitClickListener implements View.OnClickListener {
	final ForgetPwdActivity activity;
	ForgetPwdSubmitClickListener(ForgetPwdActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		ForgetPwdActivity.submit(activity);
	}
}
