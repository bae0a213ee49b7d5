package com.torbedex.lift.view.ui.activity;

import android.view.ViewTreeObserver;

/**
 * After each layout of the achievements page, starts the bubbles when they fit on the screen
 * without scrolling.
 */
final class ScrollGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final AchievementActivity activity;

	ScrollGlobalLayoutListener(AchievementActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onGlobalLayout() {
		ScrollChangedListener.showPercentsIfVisible(activity);
	}
}
