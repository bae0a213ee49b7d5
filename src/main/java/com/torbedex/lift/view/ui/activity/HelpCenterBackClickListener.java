/*
 * Closes the help center screen through onBackPressed whenever its back control is clicked; the
 * view's id is not checked.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

final class HelpCenterBackClickListener implements View.OnClickListener {

	final HelpCenterActivity activity;

	HelpCenterBackClickListener(HelpCenterActivity helpcenteractivity) {
		activity = helpcenteractivity;
	}

	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
