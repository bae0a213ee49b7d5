package com.torbedex.lift.view.ui.activity;

import android.content.Context;

/**
 * One bubble of the achievements page: its place and size on the 640 by 850 design, scaled by rate
 * to the screen, and its colour.
 */
final class PercentItem {
	final int leftMargin, topMargin, size;
	final int color;

	PercentItem(Context context, float rate, int left, int top, int size, int color) {
		this.leftMargin = (int) (left * rate);
		this.topMargin = (int) (top * rate);
		this.size = (int) (size * rate);
		this.color = color;
	}
}
