/*
 * Applies the server reply to a follow change started in AddFriendsActivity. On success it updates
 * the shared FollowInfo in place and redraws the list, and failures other than cancellation show
 * the response error.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.view.model.bean.FollowInfo;

final class AddFriendsFollowCallback2 implements IRequestCallback<BaseResponse2> {
	private final int action;
	private final FollowInfo info;
	final AddFriendsActivity activity;

	AddFriendsFollowCallback2(AddFriendsActivity activity, int action, FollowInfo info) {
		this.activity = activity;
		this.action = action;
		this.info = info;
	}

	@Override
	public final void OnCompleteData(String requestId, CallbackStatus status, BaseResponse2 result) {
		// This runs first, whatever the outcome, so the follow task and the dialog are released on
		// success, failure and cancel alike.
		AddFriendsActivity.clearFollowTask(activity);
		activity.dismissDialog();
		
		if (status == CallbackStatus.COMPLETED && result.isSuccess()) {
			if (action == 1) {
				info.Relation = 1;
			} else if (action == 4) {
				info.Relation = 0;
			}
			if (activity.adapter != null) {
				activity.adapter.notifyDataSetChanged();
			}
			
		} else if (status != CallbackStatus.CANCEL) {
			activity.showResponseError(result);
		}
	}
}
