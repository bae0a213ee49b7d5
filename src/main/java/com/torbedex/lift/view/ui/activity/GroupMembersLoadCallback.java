package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IGroupMembersRes;

final class GroupMembersLoadCallback implements IRequestCallback {

	final GroupMembersActivity activity;
	private final int offset;

	GroupMembersLoadCallback(final GroupMembersActivity activity, final int offset) {
		this.activity = activity;
		this.offset = offset;
	}

	/**
	 * An offset of 0 clears the list first, so a refresh replaces the rows instead of appending.
	 */
	@Override
	public final void OnCompleteData(String tag, CallbackStatus status, BaseResponse2 response) {
		final IGroupMembersRes res = (IGroupMembersRes)response;
		if (status == CallbackStatus.COMPLETED && res.isSuccess()) {
			activity.lastTime = System.currentTimeMillis();
			activity.listView.setLastUpdateTime(activity.lastTime);
			if (res.Value != null) {
				if (offset == 0) activity.members.clear();
				if (res.Value != null) {
					activity.members.addAll(res.Value);
					// set once a page shorter than 20 arrives, which stops further loading
					activity.noMoreData = res.Value.size() >= 20 ? false : true;
				} else {
					activity.noMoreData = true;
				}
			} else {
				// A null Value sets noMoreData to true, which stops paging as if the last page had
				// arrived.
				activity.noMoreData = true;
			}
			if (activity.adapter != null) activity.adapter.notifyDataSetChanged();
		}
		// These run on every outcome, including failure and cancel, so the spinners never stay up.
		// No error is shown here.
		activity.clearMembersTask();
		activity.dismissDialog();
		activity.onLoadFinished();
	}

}
