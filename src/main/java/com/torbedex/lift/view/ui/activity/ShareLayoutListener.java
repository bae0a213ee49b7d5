package com.torbedex.lift.view.ui.activity;

import android.view.ViewTreeObserver;

/** Reveals the share options once, on the first layout of their grid. */
final class ShareLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ShareNewActivity activity;

	ShareLayoutListener(ShareNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onGlobalLayout() {
		activity.gridLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		activity.revealOptions();
	}
}
