/*
 * Completion callback for a password reset request. On success it shows res.Value as a toast and
 * goes back. Any failure other than cancel shows the response error. The reset task and the dialog
 * are cleared afterwards on every outcome.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IForgetPwdRes;
import com.torbedex.lift.utils.ToastUtils;

final class ForgetPwdCallback implements IRequestCallback {
	final ForgetPwdActivity activity;
	ForgetPwdCallback(ForgetPwdActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void OnCompleteData(String serviceName, CallbackStatus status, BaseResponse2 response) {
		IForgetPwdRes res = (IForgetPwdRes) response;
		if (status == CallbackStatus.COMPLETED && res.isSuccess()) {
			ToastUtils.showToast(activity, res.Value);
			activity.onBackPressed();
		} else if (status != CallbackStatus.CANCEL) {
			activity.showResponseError(res);
		}
		ForgetPwdActivity.clearResetTask(activity);
		activity.dismissDialog();
	}
}
