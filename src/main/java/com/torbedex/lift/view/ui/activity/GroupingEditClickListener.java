/*
 * Routes the group list's toolbar clicks. Back closes the screen. The create icon opens
 * GroupingCreateActivity with Action 0 and puts nothing in TempObjectHolder, unlike
 * GroupingItemListener, which sends Action 1 and a group.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.torbedex.lift.R;

/**
 * Back, and the create icon, which opens GroupingCreateActivity for a new group (request 46).
 */
final class GroupingEditClickListener implements View.OnClickListener {
	final GroupingEditActivity activity;

	GroupingEditClickListener(GroupingEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivTopLeftImg:
			activity.onBackPressed();
			return;
		case R.id.ivTopRightImg:
			Bundle bundle = new Bundle();
			// Action 0 asks for a new group and GroupingItemListener sends 1 for an existing one;
			// both use request code 46.
			bundle.putInt("Action", 0);
			activity.openActivityForResultWithBundle(GroupingCreateActivity.class, bundle, 46);
			return;
		}
	}
}
