/*
 * Sends a click on its view to the medals page's onBackPressed, so the arrow acts like the system
 * back key.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

/**
 * The back arrow of the medals page.
 */
final class TabBackClickListener implements View.OnClickListener {
	final AchieveMedalScheActivity activity;

	TabBackClickListener(AchieveMedalScheActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
