/*
 * Merges a page of square messages into UserMsgSquareFragment: cursor 0 replaces the list and any
 * other cursor appends to it. Every outcome ends by updating the list state, closing the dialog
 * and freeing listRequest for the next load.
 */
package com.torbedex.lift.view.ui.discovery;

import com.torbedex.lift.PrefsHelper;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IUserMsgRelevantRes;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.UserMsg;

//广场
final class UserMsgRelevantCallback implements IRequestCallback {
	final UserMsgSquareFragment fragment;
	private final long requestTime;

	UserMsgRelevantCallback(final UserMsgSquareFragment u, final long rTime) {
		this.fragment = u;
		this.requestTime = rTime;
	}

	@Override
	public final void OnCompleteData(final String postTag, final CallbackStatus status, final BaseResponse2 baseResponse) {
		final IUserMsgRelevantRes response = (IUserMsgRelevantRes) baseResponse;
		// Results are dropped while the fragment's adapter or activity is unset, and a cancelled
		// request shows no error.
		if (status == CallbackStatus.COMPLETED && response.isSuccess()
				&& fragment.adapter != null && fragment.activity != null) {
			fragment.lastRefreshTime = System.currentTimeMillis();
			
			fragment.listView.setLastUpdateTime(fragment.lastRefreshTime);
			
			if (response.Value != null) {
				if (requestTime == 0) {
					fragment.messages.clear();
				}
				fragment.messages.addAll(response.Value);
				fragment.adapter.notifyDataSetChanged();
				// A batch shorter than 15 marks the end: 9 items sets noMoreData, while 15 items
				// keeps paging.
				fragment.noMoreData = response.Value.size() < 15;
				
				// 将最新消息的时间戳存入本地
				if (String.valueOf(UserSession.getInstance().getUserId()).concat("_TimeRelevant").length() > 13) {
					if (fragment.messages.size() > 0) {
						PrefsHelper.getInstance().putLong(fragment.activity, String.valueOf(UserSession.getInstance().getUserId()).concat("_TimeRelevant"), fragment.messages.get(0).CreateTime);
					} else {
						PrefsHelper.getInstance().putLong(fragment.activity, String.valueOf(UserSession.getInstance().getUserId()).concat("_TimeRelevant"), 0);
					}
				}
			} else {
				fragment.noMoreData = true;
			}
			// followCount is reset on every accepted response, even one with a null Value.
			UserSession.getInstance().followCount = 0;
		} else if (status != CallbackStatus.CANCEL) {
			fragment.showResponseError(response);
		}
		fragment.updateListState();
		fragment.dismissDialog();
		fragment.listRequest = null;
	}
}
