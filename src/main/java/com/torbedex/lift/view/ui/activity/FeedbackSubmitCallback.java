/*
 * Completion callback for sending feedback. On success it shows a thank-you toast and goes back.
 * Any failure other than cancel shows the response error.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.R;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.utils.ToastUtils;

final class FeedbackSubmitCallback implements IRequestCallback<BaseResponse2> {
	final FeedbackActivity activity;
	FeedbackSubmitCallback(FeedbackActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void OnCompleteData(String serviceName, CallbackStatus status,
			BaseResponse2 response) {
		// The submit task is cleared before the outcome is checked, so success, error and cancel
		// all release it.
		FeedbackActivity.clearSubmitTask(activity);
        if (status == CallbackStatus.COMPLETED && response.isSuccess()) {
        	ToastUtils.showToast(activity, R.string.thank_feedback);
            activity.onBackPressed();
        } else if (status != CallbackStatus.CANCEL) {
        	activity.showResponseError(response);
        }
	}
}
