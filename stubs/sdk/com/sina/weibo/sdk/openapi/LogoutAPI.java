/*
 * Stand-in for the Sina Weibo SDK (not the real SDK). logout() asks no server: it clears the
 * identity handed to WeiboAuth.setTestIdentity and answers {"result":"true"} on the main thread
 * after the current task.
 */
package com.sina.weibo.sdk.openapi;

import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.net.RequestListener;

public class LogoutAPI {
	public LogoutAPI(Oauth2AccessToken accessToken) {
	}

	public void logout(final RequestListener listener) {
		WeiboAuth.clearTestIdentity();
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(() -> listener.onComplete("{\"result\":\"true\"}"));
		}
	}
}
