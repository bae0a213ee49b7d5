package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IDataContrastRes;

/**
 * Takes both users' figures: binds them, and shows the shared habits once their row has its width
 * (else ContrastLayoutListener shows them). A cancelled request shows no error, any other failure
 * does.
 */
final class ContrastResponseCallback implements IRequestCallback {
	final AchieveContrastActivity activity;

	ContrastResponseCallback(AchieveContrastActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void OnCompleteData(String tag, CallbackStatus status, BaseResponse2 response) {
		IDataContrastRes res = (IDataContrastRes) response;
		activity.contrastRequest = null;
		activity.dismissDialog();
		if (status == CallbackStatus.COMPLETED && res.isSuccess()) {
			activity.contrastData = res.Value;
			activity.bindContrastData();
			if (activity.habitsLayout.getWidth() > 0) {
				activity.showIntersectHabits();
			}
		} else if (status != CallbackStatus.CANCEL) {
			activity.showResponseError(res);
		}
	}
}
