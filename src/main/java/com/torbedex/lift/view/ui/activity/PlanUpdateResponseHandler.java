package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;

/**
 * Marks the plan that the server took (target 1 the week, 2 the days, any other the reset); the
 * screen closes once both plans are saved.
 */
final class PlanUpdateResponseHandler implements IRequestCallback<BaseResponse2> {
	final PlanCycleActivity activity;
	private final int target;

	PlanUpdateResponseHandler(PlanCycleActivity activity, int target) {
		this.activity = activity;
		this.target = target;
	}

	@Override
	public final void OnCompleteData(String url, CallbackStatus status, BaseResponse2 response) {
		if (status == CallbackStatus.COMPLETED && response.isSuccess()) {
			if (target == 1) {
				activity.weekChanged = true;
			} else if (target == 2) {
				activity.personalChanged = true;
			} else {
				activity.resetRequested = true;
			}
			activity.finishWithResult();
		} else if (status != CallbackStatus.CANCEL) {
			activity.showResponseError(response);
		}
	}
}
