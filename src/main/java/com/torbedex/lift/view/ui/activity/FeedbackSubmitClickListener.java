/*
 * Click listener that passes the submit press to the feedback activity's static submit method.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

final class FeedbackSubmitClickListener implements android.view.View.OnClickListener {
	final FeedbackActivity activity;
	FeedbackSubmitClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		FeedbackActivity.submit(activity);
	}
}
