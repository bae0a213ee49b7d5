package com.torbedex.lift.view.ui.activity;

import android.view.ViewTreeObserver;

/**
 * Waits for the first layout that gives the shared habits' row its width; shows the shared habits
 * then when they have already arrived (else ContrastResponseCallback shows them).
 */
final class ContrastLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final AchieveContrastActivity activity;

	ContrastLayoutListener(AchieveContrastActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onGlobalLayout() {
		if (activity.habitsLayout.getWidth() > 0) {
			activity.habitsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			if (activity.contrastData != null) {
				activity.showIntersectHabits();
			}
		}
	}
}
