/*
 * Handles clicks on the left and right arrows of a DayNavigator, setting manualSelection before
 * stepping the day view back or forward.
 */
package com.torbedex.lift.view.widget;

import android.view.View;

import com.torbedex.lift.R;

final class ArrowClickListener implements View.OnClickListener {
	final DayNavigator navigator;

	ArrowClickListener(DayNavigator navigator) {
		this.navigator = navigator;
	}

	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.ivLeftArrow:
			this.navigator.manualSelection = true;
			this.navigator.dayView.showPrevious();
			break;
		case R.id.ivRightArrow:
			this.navigator.manualSelection = true;
			this.navigator.dayView.showNext();
			break;
		// Clicks from any other view id are ignored.
		default:
			break;
		}
	}
}
