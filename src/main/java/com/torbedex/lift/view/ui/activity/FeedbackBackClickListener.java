/*
 * Click listener that runs the feedback screen's normal back handling.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

final class FeedbackBackClickListener implements View.OnClickListener {
	final FeedbackActivity activity;
	FeedbackBackClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
