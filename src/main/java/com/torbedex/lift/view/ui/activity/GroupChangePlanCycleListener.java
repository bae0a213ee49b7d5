/*
 * Stores the cycle picked in the cycle selector into the activity's cycleDays and shows it as text
 * in timeText.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.view.widget.OnCycleSelectedListener;

final class GroupChangePlanCycleListener implements OnCycleSelectedListener {
	final GroupChangePlanActivity activity;

	GroupChangePlanCycleListener(GroupChangePlanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCycleSelected(int cycle) {
		activity.cycleDays = cycle;
		activity.timeText.setText(String.valueOf(cycle));
	}
}
