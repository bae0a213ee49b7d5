/*
 * Handles the reply to a password change. The progress dialog and pending task are cleared first;
 * on success the new password is saved and the screen closes, and on failure an error is shown
 * unless the request was cancelled.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbedex.lift.R;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.utils.ToastUtils;

final class ChangePwdCallback implements IRequestCallback<BaseResponse2> {
	final ChangePwdActivity activity;
	private final String password;

	ChangePwdCallback(ChangePwdActivity activity, String password) {
		this.activity = activity;
		this.password = password;
	}

	public final void OnCompleteData(String tag, CallbackStatus status, BaseResponse2 response) {
		// Runs for every status, so the dialog and task are released even on cancel or failure.
		activity.dismissDialog();
		ChangePwdActivity.clearChangeTask(activity);
		if (status == CallbackStatus.COMPLETED && response.isSuccess()) {
			Context context = activity;
			if (context != null) {
				SharedPreferences.Editor editor = context.getSharedPreferences(
						"com_platform_sdk_android", Context.MODE_APPEND).edit();
				editor.putString("password", password);
				editor.commit();
			}
			ToastUtils.showToast(activity, R.string.pwd_change_successfully);
			activity.onBackPressed();
		} else if (status != CallbackStatus.CANCEL) {
			activity.showResponseError(response);
		}
	}
}
