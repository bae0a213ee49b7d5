/*
 * Item-click listener for the reply list. It goes on only when the adapter exists, replies is
 * non-null and non-empty, and the tapped position is at least 1, so row 0 is skipped.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;
import android.widget.AdapterView;

final class GroupDetailsItemClickListener implements AdapterView.OnItemClickListener {
	final GroupDetailsActivity activity;

	GroupDetailsItemClickListener(GroupDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.replyAdapter != null
				&& activity.replies != null
				&& activity.replies.size() != 0
				&& position - 1 >= 0) {
			activity.replies.size();
		}
	}
}
