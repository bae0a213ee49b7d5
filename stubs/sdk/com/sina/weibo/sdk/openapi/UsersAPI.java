/*
 * Stand-in for the Sina Weibo SDK (not the real SDK). show() asks no server: for the uid and token
 * of the identity a test handed to WeiboAuth.setTestIdentity it answers JSON holding "id",
 * "idstr" and "screen_name"; for any other user it reports a WeiboException. Callbacks run on the
 * main thread after the current task.
 */
package com.sina.weibo.sdk.openapi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UsersAPI {
	private final Oauth2AccessToken accessToken;

	public UsersAPI(Oauth2AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	public void show(long uid, final RequestListener listener) {
		Handler main = new Handler(Looper.getMainLooper());
		Bundle identity = WeiboAuth.handedIdentity();
		if (identity == null || !String.valueOf(uid).equals(identity.getString("uid")) || accessToken == null
				|| !identity.getString("access_token").equals(accessToken.getToken())) {
			main.post(() -> listener.onWeiboException(new WeiboException("user " + uid + " is unknown")));
			return;
		}
		final JSONObject user = new JSONObject();
		try {
			user.put("id", uid);
			user.put("idstr", String.valueOf(uid));
			user.put("screen_name", identity.getString("screen_name"));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		main.post(() -> listener.onComplete(user.toString()));
	}
}
