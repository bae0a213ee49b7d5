/*
 * Processes a third-party login response. On success the returned user takes the platform's login
 * type and the platform record takes the user's id, then both are saved before
 * "global_account_login" is broadcast and message 1 is sent; on failure message 4 is sent. When
 * the request showed a progress dialog, it is dismissed after either outcome.
 */
package com.torbedex.lift;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ILoginRes;
import com.torbedex.lift.view.model.PlatformObj;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.UserInfo;
import com.torbedex.lift.view.ui.BaseActivity;
import com.torbedex.lift.view.ui.BaseFragmentActivity;

final class ThirdPartyLoginCallback implements IRequestCallback {
	final LoginManager loginManager;
	private final PlatformObj platform;
	private final Activity activity;
	private final Handler handler;
	private final boolean showDialog;

	ThirdPartyLoginCallback(LoginManager loginManager,
			PlatformObj platform, Activity activity, Handler handler,
			boolean showDialog) {
		this.loginManager = loginManager;
		this.platform = platform;
		this.activity = activity;
		this.handler = handler;
		this.showDialog = showDialog;
	}

	@Override
	public final void OnCompleteData(String requestTag,
			CallbackStatus callbackStatus, BaseResponse2 pResult) {
		ILoginRes response = (ILoginRes) pResult;
		if (callbackStatus == CallbackStatus.COMPLETED && response.isSuccess()
				&& response.Value != null) {
			UserInfo user = response.Value;
			user.loginType = platform.loginType;
			
			//更新账户信息
			platform.userId = user.UserId;
			
			//更新全局用户信息
			UserSession.getInstance().saveUser(activity, user);
			// Runs after platform.userId is set, so the saved preferences include the new user id.
			AccountStorage.saveAccount(activity, this.platform);
			activity.sendBroadcast(new Intent("global_account_login"));
			// what = 1 signals success to the handler; 4 signals failure.
			Message.obtain(handler, 1).sendToTarget();
		} else {
			Message.obtain(handler, 4).sendToTarget();
		}

		// Dismissal sits outside the branch, so the dialog shown by LoginManager.login closes on
		// success and failure alike.
		if (this.showDialog) {
			if (activity instanceof BaseActivity) {
				((BaseActivity) activity).dismissDialog();
			} else if (activity instanceof BaseFragmentActivity) {
				((BaseFragmentActivity) activity).dismissDialog();
			}
		}
	}
}
