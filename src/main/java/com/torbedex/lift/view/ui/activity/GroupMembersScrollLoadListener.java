/*
 * When the list reaches its end, requests the next member page keyed by the last member's Id.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.view.model.bean.GroupMembers;
import com.torbedex.lift.view.widget.pulltorefresh.OnLoadMoreListener;

final class GroupMembersScrollLoadListener implements OnLoadMoreListener {

	final GroupMembersActivity activity;

	GroupMembersScrollLoadListener(final GroupMembersActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadMore() {
		// Not while editing, after the final page, without an adapter, or with no members loaded.
		if (!activity.isEditing && !activity.noMoreData && activity.adapter != null && activity.members.size() != 0) {
			final GroupMembers member = activity.members.get(activity.members.size() - 1);
			activity.loadMembersSilently(member.Id);
		}
	}

}
