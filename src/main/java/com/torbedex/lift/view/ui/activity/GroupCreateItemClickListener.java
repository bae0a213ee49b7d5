package com.torbedex.lift.view.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Stores the tapped icon position and redraws the grid to move the marker.
 */
final class GroupCreateItemClickListener implements AdapterView.OnItemClickListener {
	final GroupCreateActivity activity;

	GroupCreateItemClickListener(GroupCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1,
			int position, long arg3) {
		activity.selectedIcon = position;
		if (activity.iconAdapter != null)
			activity.iconAdapter.notifyDataSetChanged();
	}
}
