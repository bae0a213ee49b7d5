package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.R;

/**
 * Clicks of the comparison page: the back arrow and the back text close it. The share text has no
 * share screen of its kind in this version (ShareActivity shares one habit's figures), so it does
 * nothing.
 */
final class ContrastClickListener implements View.OnClickListener {
	final AchieveContrastActivity activity;

	ContrastClickListener(AchieveContrastActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.ivTopLeftImg || v.getId() == R.id.tvBack) {
			activity.onBackPressed();
		}
	}
}
