package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.R;

/**
 * Clicks of the achievements page. The back arrow closes it; the share button (btnConfirm) has no
 * share screen of its kind in this version (ShareActivity shares one habit's figures), so it does
 * nothing.
 */
final class ViewClickListener implements View.OnClickListener {
	final AchievementActivity activity;

	ViewClickListener(AchievementActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.ivTopLeftImg) {
			activity.onBackPressed();
		}
	}
}
