/*
 * Stand-in for the Sina Weibo SDK (not the real SDK). No Weibo client and no network: authorize()
 * reports onCancel() unless a test has handed an identity (WeiboAuth.setTestIdentity); then it
 * reports onComplete with a Bundle holding "uid", "access_token" and "expires_in", the keys
 * Oauth2AccessToken.parseAccessToken reads. Callbacks run on the main thread after the current
 * task.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {
	public SsoHandler(Activity activity, WeiboAuth weiboAuth) {
	}

	public void authorize(final WeiboAuthListener listener) {
		Handler main = new Handler(Looper.getMainLooper());
		Bundle identity = WeiboAuth.handedIdentity();
		if (identity == null) {
			main.post(listener::onCancel);
			return;
		}
		final Bundle values = new Bundle();
		values.putString("uid", identity.getString("uid"));
		values.putString("access_token", identity.getString("access_token"));
		values.putString("expires_in", identity.getString("expires_in"));
		main.post(() -> listener.onComplete(values));
	}

	/** Results are reported directly by authorize(), so there is nothing to pass on here. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
