package com.torbedex.lift.view.ui.activity;

import android.view.View;
import android.view.ViewTreeObserver;

import com.nineoldandroids.view.ViewHelper;

/**
 * Once the medal dialog's star icon has its size, turns it about its centre.
 */
final class IconLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final View icon;

	IconLayoutListener(AchieveMedalDialogActivity activity, View icon) {
		this.icon = icon;
	}

	@Override
	public final void onGlobalLayout() {
		if (icon.getWidth() > 0) {
			icon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			ViewHelper.setPivotX(icon, icon.getWidth() / 2f);
			ViewHelper.setPivotY(icon, icon.getHeight() / 2f);
		}
	}
}
