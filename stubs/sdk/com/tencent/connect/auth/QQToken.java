/*
 * Stand-in for the Tencent QQ open SDK (not the real SDK). The session of one QQAuth: open id,
 * access token and the absolute expiry time in milliseconds.
 */
package com.tencent.connect.auth;

public class QQToken {
	String openId;
	String accessToken;
	long expiresAt;

	QQToken() {
	}

	public String getOpenId() {
		return openId;
	}

	public boolean isSessionValid() {
		return openId != null && openId.length() > 0 && accessToken != null && accessToken.length() > 0
				&& System.currentTimeMillis() < expiresAt;
	}
}
