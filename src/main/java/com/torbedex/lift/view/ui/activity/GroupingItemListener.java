/*
 * Opens a tapped group for editing. The row's position, tagged under R.id.tvName, selects the
 * adapter item. That item is handed over through TempObjectHolder key 46 before
 * GroupingCreateActivity starts with Action 1 and request 46.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.TempObjectHolder;

/**
 * Opens the tapped group in GroupingCreateActivity for editing; the group goes through
 * TempObjectHolder under 46.
 */
final class GroupingItemListener implements View.OnClickListener {
	final GroupingEditActivity activity;

	GroupingItemListener(GroupingEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The holder is filled before the start call, so the entry already exists when the next
		// screen starts.
		TempObjectHolder.putObject(46, activity.adapter.getItem((Integer) v.getTag(R.id.tvName)));
		Bundle bundle = new Bundle();
		bundle.putInt("Action", 1);
		activity.openActivityForResultWithBundle(GroupingCreateActivity.class, bundle, 46);
	}
}
