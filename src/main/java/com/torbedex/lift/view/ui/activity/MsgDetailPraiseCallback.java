/*
 * Applies a successful praise toggle to the SquareInfo shown in MsgDetailActivity, and failed or
 * cancelled replies change nothing.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;

final class MsgDetailPraiseCallback implements IRequestCallback<BaseResponse2> {
	private final int action;
	final MsgDetailActivity activity;

	MsgDetailPraiseCallback(MsgDetailActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public final void OnCompleteData(String requestId, CallbackStatus status, BaseResponse2 result) {
		if (status == CallbackStatus.COMPLETED && result.isSuccess()) {
			if (activity.squareInfo != null) {
				// Action 4 clears the praise flag, lowers the count and removes a praise user, and
				// action 1 does the reverse. Any other action only marks the data changed.
				if (action == 4) {
					activity.squareInfo.IsPraise = 0;
					activity.squareInfo.PraiseCount--;
					activity.squareInfo.delPraiseUser();
					activity.bindPraises();
				} else if (action == 1) {
					activity.squareInfo.IsPraise = 1;
					activity.squareInfo.PraiseCount++;
					activity.squareInfo.insertPraiseUser();
					activity.bindPraises();
				}
				activity.markDataChanged();
			}
		}
	}
}
