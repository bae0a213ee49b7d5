/*
 * Completes the fetch started by SquareItemClick. It closes the wait dialog and frees the request
 * slot; on success it caches the SquareInfo under the message's GenId and then opens the detail
 * screen.
 */
package com.torbedex.lift.view.ui.discovery;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ISquareSingleRes;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.bean.UserMsg;
import com.torbedex.lift.view.ui.activity.MsgDetailActivity;

final class SquareSingleCallback implements IRequestCallback {
	final UserMsgSquareFragment fragment;
	private final UserMsg msg;

	SquareSingleCallback(final UserMsgSquareFragment ffa, final UserMsg uMsg) {
		this.fragment = ffa;
		this.msg = uMsg;
	}

	@Override
	public final void OnCompleteData(final String postTag,
			final CallbackStatus status, final BaseResponse2 baseResponse) {
		final ISquareSingleRes response = (ISquareSingleRes) baseResponse;
		fragment.dismissDialog();
		// Reset before the status check, so a failed or cancelled fetch lets the next tap start a
		// new one.
		fragment.squareRequest = null;
		if (status == CallbackStatus.COMPLETED && response.isSuccess()) {
			// Cached so that later taps on the same message open the detail screen without a
			// request.
			fragment.squareCache.put(msg.GenId, response.Value);
			TempObjectHolder.putObject(8, response.Value);
			fragment.openActivityForResult(MsgDetailActivity.class, 8);
		}
	}
}
