/*
 * Stand-in for the Tencent QQ open SDK (not the real SDK). No QQ client and no network: login()
 * reports onCancel() unless a test has handed the stand-in an identity; then it stores that
 * identity as this QQAuth's session and reports onComplete with a JSONObject holding
 * ret 0, openid, access_token and expires_in (seconds). Callbacks run on the main thread after
 * the current task. logout() clears the session and the handed identity.
 *
 * Test hooks:
 *   QQAuth.setTestIdentity(String openId, String accessToken, long expiresInSeconds, String nickname)
 *   QQAuth.handedNickname(String openId) - the nickname handed for that open id, or null
 *                                          (read by the stand-in UserInfo)
 */
package com.tencent.connect.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class QQAuth {
	private static String handedOpenId;
	private static String handedToken;
	private static long handedExpiresIn;
	private static String handedNickname;

	private final QQToken token = new QQToken();

	private QQAuth() {
	}

	public static void setTestIdentity(String openId, String accessToken, long expiresInSeconds,
			String nickname) {
		handedOpenId = openId;
		handedToken = accessToken;
		handedExpiresIn = expiresInSeconds;
		handedNickname = nickname;
	}

	public static String handedNickname(String openId) {
		return handedOpenId != null && handedOpenId.equals(openId) ? handedNickname : null;
	}

	public static QQAuth createInstance(String appId, Context context) {
		return new QQAuth();
	}

	public QQToken getQQToken() {
		return token;
	}

	public boolean isSessionValid() {
		return token.isSessionValid();
	}

	public void setOpenId(Context context, String openId) {
		token.openId = openId;
	}

	public void setAccessToken(String accessToken, String expiresInSeconds) {
		token.accessToken = accessToken;
		token.expiresAt = System.currentTimeMillis() + Long.parseLong(expiresInSeconds) * 1000L;
	}

	public void login(Activity activity, String scope, final IUiListener listener) {
		Handler main = new Handler(Looper.getMainLooper());
		if (handedOpenId == null) {
			main.post(listener::onCancel);
			return;
		}
		token.openId = handedOpenId;
		token.accessToken = handedToken;
		token.expiresAt = System.currentTimeMillis() + handedExpiresIn * 1000L;
		final JSONObject response = new JSONObject();
		try {
			response.put("ret", 0);
			response.put("openid", handedOpenId);
			response.put("access_token", handedToken);
			response.put("expires_in", handedExpiresIn);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		main.post(() -> listener.onComplete(response));
	}

	public void logout(Context context) {
		token.openId = null;
		token.accessToken = null;
		token.expiresAt = 0L;
		setTestIdentity(null, null, 0L, null);
	}

	/** Results are reported directly by login(), so there is nothing to pass on here. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
