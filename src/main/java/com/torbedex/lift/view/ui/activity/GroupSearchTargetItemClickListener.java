/*
 * Picks a habit from the target search list and leaves the screen with it stored in selectedHabit.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.torbedex.lift.view.model.bean.HabitObj;

final class GroupSearchTargetItemClickListener implements
		AdapterView.OnItemClickListener {

	final GroupSearchTergetActivity activity;

	GroupSearchTargetItemClickListener(
			GroupSearchTergetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		if (activity.adapter != null && activity.adapter.getCount() != 0) {
			// the list header shifts item positions by one
			HabitObj habit = activity.adapter.getHabit(position - 1);
			// When getHabit returns null, nothing is stored and the screen stays open.
			if (habit != null) {
				// selectedHabit is set before onBackPressed so that it is in place when the screen
				// closes.
				activity.selectedHabit = habit;
				activity.onBackPressed();
			}
		}
	}
}
