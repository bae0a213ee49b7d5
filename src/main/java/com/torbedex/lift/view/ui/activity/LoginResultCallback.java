/*
 * Handles the server reply to a platform login. On success it saves the user session, stores the
 * returned user id on the platform account, saves that account and broadcasts that an account has
 * logged in. Errors other than a cancel are shown, and in every case the login task is cleared and
 * the dialog closed.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Intent;

import com.torbedex.lift.AccountStorage;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ILoginRes;
import com.torbedex.lift.view.model.PlatformObj;
import com.torbedex.lift.view.model.UserSession;

final class LoginResultCallback implements IRequestCallback {
    private final PlatformObj platform;
    final LoginActivity activity;

    LoginResultCallback(LoginActivity activity, PlatformObj platform) {
        this.activity = activity;
        this.platform = platform;
    }

    @Override
    public final void OnCompleteData(final String url, final CallbackStatus status,
                                     final BaseResponse2 res) {
        final ILoginRes response = (ILoginRes) res;
        if (status == CallbackStatus.COMPLETED && response.isSuccess() && response.Value != null) {
            // save the data and session
            response.Value.loginType = 0;
            UserSession.getInstance().saveUser(activity, response.Value);
            // The user id is set before saveAccount so the stored account carries it.
            platform.userId = response.Value.UserId;
            AccountStorage.saveAccount(activity, platform);
            activity.sendBroadcast(new Intent("global_account_login"));
        } else if (status != CallbackStatus.CANCEL) {
            activity.showResponseError(response);
        }
        activity.clearLoginTask();
        activity.dismissDialog();
    }

}
