/*
 * Closes the help-centre answer page when its back view is clicked, through the same onBackPressed
 * path as the system back key.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

final class HelpDescBackListener implements View.OnClickListener {

	final HelpCenterDescActivity activity;

	HelpDescBackListener(HelpCenterDescActivity helpcenterdescactivity) {
		activity = helpcenterdescactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
