/*
 * Applies a successful praise toggle to one SquareInfo in MsgRecordActivity's list and redraws the
 * list if an adapter exists. Failed or cancelled replies leave the item unchanged.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.view.model.bean.SquareInfo;

final class MsgRecordPraiseCallback implements IRequestCallback<BaseResponse2> {
	private final int action;
	private final SquareInfo info;
	final MsgRecordActivity activity;

	MsgRecordPraiseCallback(MsgRecordActivity activity, int action, SquareInfo info) {
		this.activity = activity;
		this.action = action;
		this.info = info;
	}

	@Override
	public final void OnCompleteData(String requestId, CallbackStatus status, BaseResponse2 result) {
		if (status == CallbackStatus.COMPLETED && result.isSuccess()) {
			// Action 4 clears IsPraise, lowers PraiseCount and removes a praise user, while action
			// 1 sets the flag, raises the count and inserts a user. Other values only redraw.
			if (action == 4) {
				info.IsPraise = 0;
				info.PraiseCount--;
				info.delPraiseUser();
			} else if (action == 1) {
				info.IsPraise = 1;
				info.PraiseCount++;
				info.insertPraiseUser();
			}
			if (activity.adapter != null) {
				activity.adapter.notifyDataSetChanged();
			}
		}
	}
}
