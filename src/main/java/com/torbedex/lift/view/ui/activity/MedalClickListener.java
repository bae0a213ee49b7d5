package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.R;

/**
 * Clicks of the medal dialog: the back text closes it. The share text has no share screen of its
 * kind in this version (ShareActivity shares one habit's figures), so it does nothing.
 */
final class MedalClickListener implements View.OnClickListener {
	final AchieveMedalDialogActivity activity;

	MedalClickListener(AchieveMedalDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.tvBack) {
			activity.onBackPressed();
		}
	}
}
