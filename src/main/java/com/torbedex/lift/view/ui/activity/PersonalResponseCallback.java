package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IAchievePersonalRes;

/**
 * Takes the figures of the achievements page: adds the bubbles, then binds and animates the
 * figures. A cancelled request shows no error, any other failure does.
 */
final class PersonalResponseCallback implements IRequestCallback {
	final AchievementActivity activity;

	PersonalResponseCallback(AchievementActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void OnCompleteData(String tag, CallbackStatus status, BaseResponse2 response) {
		IAchievePersonalRes res = (IAchievePersonalRes) response;
		activity.pendingRequest = null;
		activity.dismissDialog();
		if (status == CallbackStatus.COMPLETED && res.isSuccess()) {
			activity.achievePersonal = res.Value;
			activity.addPercentViews();
			activity.bindData();
		} else if (status != CallbackStatus.CANCEL) {
			activity.showResponseError(res);
		}
	}
}
