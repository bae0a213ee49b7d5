/*
 * Stand-in for the Tencent QQ open SDK (not the real SDK). getUserInfo() asks no server: when the
 * session belongs to the identity a test handed to QQAuth.setTestIdentity, it reports onComplete
 * with a JSONObject holding ret 0 and that nickname; otherwise it reports onCancel().
 * Callbacks run on the main thread after the current task.
 */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
	private final QQToken token;

	public UserInfo(Context context, QQToken token) {
		this.token = token;
	}

	public void getUserInfo(final IUiListener listener) {
		Handler main = new Handler(Looper.getMainLooper());
		String nickname = token.isSessionValid() ? QQAuth.handedNickname(token.getOpenId()) : null;
		if (nickname == null) {
			main.post(listener::onCancel);
			return;
		}
		final JSONObject response = new JSONObject();
		try {
			response.put("ret", 0);
			response.put("nickname", nickname);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		main.post(() -> listener.onComplete(response));
	}
}
