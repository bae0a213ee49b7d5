/*
 * Click listener that treats a tap as a back press on the change-icon activity.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

final class GroupChangeIconBackListener implements View.OnClickListener {
	final GroupChangeIconActivity activity;

	GroupChangeIconBackListener(GroupChangeIconActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
