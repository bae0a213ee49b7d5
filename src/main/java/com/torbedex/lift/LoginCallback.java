/*
 * Handles the result of a login request. On success it stores the returned user with login type 0,
 * copies its user id into the platform record, saves that record, broadcasts
 * "global_account_login" and sends message 1 to the handler; any other outcome sends message 4. A
 * null handler gets no message.
 */
package com.torbedex.lift;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ILoginRes;
import com.torbedex.lift.view.model.PlatformObj;
import com.torbedex.lift.view.model.UserSession;

public final class LoginCallback implements IRequestCallback {
	final LoginManager loginManager;
	private final Activity activity;
	private final PlatformObj platform;
	private final Handler handler;

	public LoginCallback(LoginManager loginManager, Activity activity,
			PlatformObj platform, Handler handler) {
		this.loginManager = loginManager;
		this.activity = activity;
		this.platform = platform;
		this.handler = handler;
	}

	@Override
	public final void OnCompleteData(String requestTag, CallbackStatus status,
			BaseResponse2 pResult) {
		ILoginRes response = (ILoginRes) pResult;
		if (status == CallbackStatus.COMPLETED && response.isSuccess()
				&& response.Value != null) {
			//更新全局用户信息
			response.Value.loginType = 0;
			UserSession.getInstance().saveUser(activity, response.Value);

			//更新账户信息
			this.platform.userId = response.Value.UserId;
			// Runs after platform.userId is set so the new user id is saved with the account.
			AccountStorage.saveAccount(activity, this.platform);
			activity.sendBroadcast(new Intent("global_account_login"));
			if (handler != null) {
				handler.sendEmptyMessage(1);
			}
		} else {
			if (handler != null) {
				handler.sendEmptyMessage(4);
			}
		}
	}
}
