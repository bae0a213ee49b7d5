/*
 * Mirrors the ruler wheel's value into the plan-cycle screen's day text while the wheel turns. The
 * start and the end of a scroll need no action.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.view.widget.OnRulerWheelScrollListener;
import com.torbedex.lift.view.widget.RulerWheel;

/** Shows the plan's days as the wheel turns. */
final class DayWheelScrollListener implements OnRulerWheelScrollListener {
	final PlanCycleActivity activity;

	DayWheelScrollListener(PlanCycleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onChanged(RulerWheel wheel, int oldValue, int newValue) {
		// Set on every change, not only when scrolling ends, so the text follows the wheel while
		// it moves.
		activity.timeText.setText(String.valueOf(newValue));
	}

	@Override
	public final void onScrollingStarted(RulerWheel wheel) {
	}

	@Override
	public final void onScrollingFinished(RulerWheel wheel) {
	}
}
