/*
 * Records the tapped grid position as the activity's selectedIcon. If the adapter exists, it asks
 * it to redraw so the selection marker moves to that cell.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;
import android.widget.AdapterView;

final class GroupChangeIconItemClickListener implements AdapterView.OnItemClickListener {
	final GroupChangeIconActivity activity;

	GroupChangeIconItemClickListener(GroupChangeIconActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		activity.selectedIcon = position;
		if (activity.iconAdapter != null) {
			activity.iconAdapter.notifyDataSetChanged();
		}
	}
}
