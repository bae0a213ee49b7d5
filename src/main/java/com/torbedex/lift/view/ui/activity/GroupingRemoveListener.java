/*
 * Deletes a group, by its list position, from HabitManager's groups. It then saves the groups,
 * marks the activity modified and redraws the adapter.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.view.adapter.OnItemRemoveListener;
import com.torbedex.lift.view.model.HabitManager;

/** Deletes the removed group from the user's groups. */
final class GroupingRemoveListener implements OnItemRemoveListener {
	final GroupingEditActivity activity;

	GroupingRemoveListener(GroupingEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemRemove(int position) {
		// position must index the same list the adapter shows; an out-of-range index throws before
		// anything is saved.
		HabitManager.getInstance().getGroupings(activity).remove(position);
		HabitManager.getInstance().saveGroupings(activity);
		activity.modified = true;
		activity.adapter.notifyDataSetChanged();
	}
}
