/*
 * Finishes a registration request. The dialog and registerTask are cleared first, on every
 * outcome. On a completed, successful reply with a user, it saves the session with loginType 0 and
 * stores the account as a type 0 PlatformObj. It then shows a toast, broadcasts
 * global_account_login, sets the AccountReg preference and leaves the screen. Other outcomes,
 * except cancel, show the error.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Intent;

import com.torbedex.lift.AccountStorage;
import com.torbedex.lift.PrefsHelper;
import com.torbedex.lift.R;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IRegisterRes;
import com.torbedex.lift.utils.ToastUtils;
import com.torbedex.lift.view.model.PlatformObj;
import com.torbedex.lift.view.model.UserSession;

final class RegisterResultCallback implements IRequestCallback {
    final RegisterActivity activity;
    private final String account;
    private final String password;

    RegisterResultCallback(RegisterActivity registerActivity, String account, String password) {
        this.activity = registerActivity;
        this.account = account;
        this.password = password;
    }

    public final void OnCompleteData(String tag, CallbackStatus status, BaseResponse2 response) {
        IRegisterRes res = (IRegisterRes) response;
        this.activity.dismissDialog();
        this.activity.registerTask = null;
        if (status == CallbackStatus.COMPLETED && res.isSuccess() && res.Value != null) {
            res.Value.loginType = 0;
            UserSession.getInstance().saveUser(this.activity, res.Value);
            PlatformObj platformObj = new PlatformObj(0);
            platformObj.account = this.account;
            platformObj.password = this.password;
            platformObj.userId = res.Value.UserId;
            // The account and password come from the constructor arguments; only UserId comes from
            // the response.
            AccountStorage.saveAccount(this.activity, platformObj);
            ToastUtils.showToast(this.activity, R.string.congratulations_registered_successfully);
            // The broadcast is sent after the session and the account are saved, so both already
            // hold the new user at that point.
            this.activity.sendBroadcast(new Intent("global_account_login"));
            PrefsHelper.getInstance();
            PrefsHelper.putBoolean(this.activity, "AccountReg", true);
            this.activity.onBackPressed();
        } else if (status != CallbackStatus.CANCEL) {
            this.activity.showResponseError(res);
        }
    }
}
