/*
 * Back button handler for the new-square screen that calls the activity's onBackPressed.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

final class SquareNewBackClickListener implements View.OnClickListener {
	final SquareNewActivity activity;

	SquareNewBackClickListener(final SquareNewActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final View v) {
		activity.onBackPressed();
	}
}
