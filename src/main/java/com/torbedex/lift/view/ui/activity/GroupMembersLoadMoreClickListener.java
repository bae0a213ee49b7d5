/*
 * Click handler that requests the next page of members, keyed by the last loaded member's Id.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.view.model.bean.GroupMembers;

final class GroupMembersLoadMoreClickListener implements View.OnClickListener {

	final GroupMembersActivity activity;

	GroupMembersLoadMoreClickListener(final GroupMembersActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// No load while editing, after the final page, without an adapter, or with no member to
		// page from.
		if (!activity.isEditing && !activity.noMoreData && activity.adapter != null && activity.members.size() != 0) {
			final GroupMembers member = activity.members.get(activity.members.size() - 1);
			activity.loadMembersSilently(member.Id);
		}
	}

}
