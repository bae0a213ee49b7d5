/*
 * Back button handler for the share screen that calls the activity's onBackPressed.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

final class ShareBackClickListener implements View.OnClickListener {
	final ShareActivity activity;

	ShareBackClickListener(final ShareActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final View v) {
		activity.onBackPressed();
	}
}
