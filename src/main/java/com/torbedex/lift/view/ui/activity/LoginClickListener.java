/*
 * Routes taps on the login screen: back, account login, the register and forgot-password screens,
 * and the QQ and Weibo logins. The two platform helpers are built lazily and kept on the
 * LoginManager singleton, so later taps reuse them. Each tap points the helper's handler at this
 * activity's handler so the helper's messages reach the current screen. Analytics events are
 * logged for the first four buttons.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.LoginManager;
import com.torbedex.lift.R;
import com.torbedex.lift.share.QqLogin;
import com.torbedex.lift.share.WeiboAuthCallback;
import com.torbedex.lift.share.WeiboLogin;
import com.torbedex.lift.utils.LogUtils;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.connect.auth.QQAuth;
import com.umeng.analytics.MobclickAgent;

final class LoginClickListener
        implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivTopLeftImg:
                // back button
                MobclickAgent.onEvent(activity, "Login-ClickReturn");
                activity.onBackPressed();
                break;
            case R.id.btnTopRightBtn:
                // login
                MobclickAgent.onEvent(activity, "Login-ClickLogin");
                activity.login();
                break;
            case R.id.tvRegister:
                // register
                MobclickAgent.onEvent(activity, "Login-ClickOnTheRegisterAccount");
                activity.openActivityWithAnim(RegisterActivity.class, (byte) 3);
                break;
            case R.id.tvForgetPass:
                MobclickAgent.onEvent(activity, "Login-ClickOnTheForgotPassword");
                activity.openActivity(ForgetPwdActivity.class);
                break;
            case R.id.view_1: {
                // QQ login
                LoginManager loginManager = LoginManager.getInstance();
                // The QQ helper is created once and kept on the singleton; only its handler is
                // refreshed on each tap.
                if (loginManager.qqLogin == null) {
                    loginManager.qqLogin = new QqLogin(activity);
                }
                QqLogin qqLogin = loginManager.qqLogin;
                qqLogin.handler = activity.handler;
                // Any exception while creating the auth leaves qqAuth null, and the check below
                // relies on that.
                try {
                    if (qqLogin.qqAuth == null) {
                        qqLogin.qqAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", qqLogin.activity);
                    }
                } catch (Exception e) {
                    // no QQ auth available, the login is skipped
                }
                if (qqLogin.qqAuth != null) {
                    qqLogin.qqAuth.login(qqLogin.activity, "all", qqLogin.loginListener);
                }
                break;
            }
            case R.id.view_2: {
                // Weibo login
                LoginManager loginManager = LoginManager.getInstance();
                if (loginManager.weiboLogin == null) {
                    loginManager.weiboLogin = new WeiboLogin(activity);
                }
                WeiboLogin weiboLogin = loginManager.weiboLogin;
                weiboLogin.handler = activity.handler;
                // The listener, auth info and SSO handler are each built once and reused; the SSO
                // handler depends on the auth info, so it is built after it.
                if (weiboLogin.authListener == null) {
                    weiboLogin.authListener = new WeiboAuthCallback(weiboLogin, (byte) 0);
                }
                if (weiboLogin.authInfo == null) {
                    weiboLogin.authInfo = new WeiboAuth.AuthInfo(weiboLogin.activity, "YOUR_WEIBO_APP_KEY",
                            "https://api.weibo.com/oauth2/default.html", "all");
                }
                if (weiboLogin.ssoHandler == null && weiboLogin.authInfo != null) {
                    WeiboAuth auth = new WeiboAuth(weiboLogin.activity, weiboLogin.authInfo);
                    weiboLogin.ssoHandler = new SsoHandler(weiboLogin.activity, auth);
                }
                // ssoHandler stays null only when no auth info is set, and then only a log line is
                // written.
                if (weiboLogin.ssoHandler != null) {
                    weiboLogin.ssoHandler.authorize(weiboLogin.authListener);
                } else {
                    LogUtils.log("Please setWeiboAuthInfo(...) for first");
                }
                break;
            }
            default:
                break;
        }

    }

}
