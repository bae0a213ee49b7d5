/*
 * Applies a page of topic messages to UserMsgTopicsFragment. The type passed in is the cursor
 * given by loadTopics, and 0 means the page replaces the list instead of being appended.
 */
package com.torbedex.lift.view.ui.discovery;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IUserMsgTopicsRes;
import com.torbedex.lift.view.model.UserSession;

final class UserMsgTopicsCallback implements IRequestCallback {
	final UserMsgTopicsFragment fragment;
	private final int requestType;

	UserMsgTopicsCallback(final UserMsgTopicsFragment e, final int type) {
		this.fragment = e;
		this.requestType = type;
	}

	@Override
	public final void OnCompleteData(final String postTag, final CallbackStatus status, final BaseResponse2 baseResponse) {
		final IUserMsgTopicsRes response = (IUserMsgTopicsRes) baseResponse;
		if (status == CallbackStatus.COMPLETED && response.isSuccess() && fragment.adapter != null && fragment.activity != null) {
			fragment.lastRefreshTime = System.currentTimeMillis();
			fragment.listView.setLastUpdateTime(fragment.lastRefreshTime);
			if (response.Value != null) {
				if (requestType == 0) {
					fragment.messages.clear();
				}
				fragment.messages.addAll(response.Value);
				fragment.adapter.notifyDataSetChanged();
				// Fewer than 15 items marks the end of the data.
				fragment.noMoreData = response.Value.size() < 15;
			} else {
				fragment.noMoreData = true;
			}
			UserSession.getInstance().followCount = 0;
		} else {
			fragment.showResponseError(response);
		}
		// These three calls run on every outcome, so the refresh animation ends and loadTopics can
		// start another request.
		fragment.updateListState();
		fragment.dismissDialog();
		fragment.listRequest = null;
	}
}
