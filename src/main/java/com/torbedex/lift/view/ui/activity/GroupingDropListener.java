/*
 * Reorders the user's habit groups after a drag and drop in the edit list. It moves the entry in
 * HabitManager's list, saves the list, flags the activity as modified and redraws the adapter.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.view.model.GroupingModel;
import com.torbedex.lift.view.model.HabitManager;
import com.torbedex.lift.view.widget.dslv.DragListener;

import java.util.ArrayList;

/**
 * Moves a dragged group to where it was dropped and keeps the new order. Removal is
 * GroupingRemoveListener's.
 */
final class GroupingDropListener implements DragListener {
	final GroupingEditActivity activity;

	GroupingDropListener(GroupingEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDrop(int from, int to) {
		// A drop back on the same place changes nothing, so nothing is saved or redrawn.
		if (from != to) {
			ArrayList<GroupingModel> groupings = HabitManager.getInstance().getGroupings(activity);
			// The item is removed first, then to is applied to the shortened list: moving 0 to 2
			// in [A, B, C] gives [B, C, A].
			groupings.add(to, groupings.remove(from));
			HabitManager.getInstance().saveGroupings(activity);
			activity.modified = true;
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void onRemove(int which) {
	}
}
