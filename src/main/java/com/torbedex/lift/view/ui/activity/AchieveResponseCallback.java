package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.R;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IAchieveListRes;
import com.torbedex.lift.utils.ToastUtils;

/**
 * Takes the medals: splits them into the tabs' lists and tells the tabs. A cancelled request shows
 * no error; any other failure toasts the server's message, or that the app is offline.
 */
final class AchieveResponseCallback implements IRequestCallback {
	final AchieveMedalScheActivity activity;

	AchieveResponseCallback(AchieveMedalScheActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void OnCompleteData(String tag, CallbackStatus status, BaseResponse2 response) {
		IAchieveListRes res = (IAchieveListRes) response;
		activity.achieveRequest = null;
		activity.dismissDialog();
		if (status == CallbackStatus.COMPLETED && res.isSuccess()) {
			activity.splitAchieves(res.Value);
			activity.notifyListeners();
		} else if (status != CallbackStatus.CANCEL) {
			ToastUtils.showToast(activity, res == null
					? activity.getString(R.string.currently_offline) : res.ExceptionMsg);
		}
	}
}
