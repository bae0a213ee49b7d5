/*
 * Handles the reply to removing a member from GroupMembersActivity. On success the member is
 * dropped from members and the list is redrawn. A failure that is not a cancel shows an error, and
 * the remove task and dialog are cleared either way.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ICommonIDRes;
import com.torbedex.lift.view.model.bean.GroupMembers;

final class RemoveMemberCallback implements IRequestCallback {

	final GroupMembersActivity activity;
	private final GroupMembers member;

	RemoveMemberCallback(final GroupMembersActivity activity, final GroupMembers member) {
		this.activity = activity;
		this.member = member;
	}

	@Override
	public final void OnCompleteData(String tag, CallbackStatus status, BaseResponse2 response) {
		final ICommonIDRes res = (ICommonIDRes)response;
		if (status == CallbackStatus.COMPLETED && res.isSuccess()) {
			final boolean removed = activity.members.remove(member);
			if (activity.adapter != null) activity.adapter.notifyDataSetChanged();
			// If more pages remain and the removal left 1 to 19 members, the next page loads from
			// the last Id; for example, 20 loaded with one removed leaves 19, which triggers a
			// load.
			if (removed && !activity.noMoreData && !activity.members.isEmpty() && activity.members.size() < 20) {
				final GroupMembers last = activity.members.get(activity.members.size() - 1);
				activity.loadMembersSilently(last.Id);
			}
		} else if (status != CallbackStatus.CANCEL) {
			activity.showResponseError(res);
		}
		activity.clearRemoveTask();
		activity.dismissDialog();
	}

}
