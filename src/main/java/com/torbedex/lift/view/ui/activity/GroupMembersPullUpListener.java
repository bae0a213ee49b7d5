/*
 * Pull-to-refresh handler that reloads the member list from offset 0 unless the screen is in
 * editing mode.
 */
package com.torbedex.lift.view.ui.activity;

import android.widget.ListView;

import com.torbedex.lift.view.widget.pulltorefresh.OnRefreshListener;

final class GroupMembersPullUpListener implements OnRefreshListener<ListView> {

	final GroupMembersActivity activity;

	GroupMembersPullUpListener(final GroupMembersActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		if (!activity.isEditing) {
			// Lets paging resume after an earlier short page ended it.
			activity.noMoreData = false;
			activity.loadMembersSilently(0);
		}
	}

}
