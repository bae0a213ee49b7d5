/*
 * Handles the reply to a follow-list request for AddFriendsActivity. A completed, successful reply
 * with a non-null Value replaces followList, and the load task is cleared on every outcome.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IFollowRes;

final class AddFriendsFollowCallback implements IRequestCallback {

	final AddFriendsActivity activity;

	AddFriendsFollowCallback(final AddFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void OnCompleteData(String tag, CallbackStatus status, BaseResponse2 response) {
		final IFollowRes res = (IFollowRes)response;
		if (status == CallbackStatus.COMPLETED && res.isSuccess() && res.Value != null) {
			activity.followList.clear();
			activity.followList.addAll(res.Value);
			// With text in the search box the new follows are kept in followList but not handed to
			// the adapter, and the refresh spinner is left alone.
			if (activity.searchInput.getText().length() == 0) {
				if (activity.adapter != null) {
					activity.adapter.follows = activity.followList;
					activity.adapter.notifyDataSetChanged();
				}
				activity.listView.onRefreshComplete();
			}
		}
		AddFriendsActivity.clearLoadTask(activity);
	}

}
