/*
 * Sets the tapped position as the create screen's selectedIcon. When the icon adapter exists, it
 * redraws the grid so the selection marker follows.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;
import android.widget.AdapterView;

final class GroupCreateItemClickListener implements AdapterView.OnItemClickListener {
	final GroupCreateActivity activity;

	GroupCreateItemClickListener(GroupCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		activity.selectedIcon = position;
		if (activity.iconAdapter != null)
			activity.iconAdapter.notifyDataSetChanged();
	}
}
