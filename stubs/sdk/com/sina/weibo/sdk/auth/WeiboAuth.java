/*
 * Stand-in for the Sina Weibo SDK (not the real SDK). Holds the app's sign-in settings and the
 * identity a test hands to the stand-in. Without a handed identity, sign-in (SsoHandler.authorize)
 * reports onCancel() and UsersAPI.show reports an error; LogoutAPI.logout clears the identity.
 *
 * Test hooks:
 *   WeiboAuth.setTestIdentity(String uid, String accessToken, long expiresInSeconds, String screenName)
 *   WeiboAuth.clearTestIdentity()
 *   WeiboAuth.handedIdentity() - a copy of the handed identity as a Bundle with the keys "uid",
 *                                "access_token", "expires_in" (seconds, as text) and "screen_name",
 *                                or null (read by SsoHandler, UsersAPI)
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.os.Bundle;

public class WeiboAuth {
	private static Bundle identity;

	public static class AuthInfo {
		public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
		}
	}

	public WeiboAuth(Context context, AuthInfo authInfo) {
	}

	public static void setTestIdentity(String uid, String accessToken, long expiresInSeconds,
			String screenName) {
		Bundle values = new Bundle();
		values.putString("uid", uid);
		values.putString("access_token", accessToken);
		values.putString("expires_in", String.valueOf(expiresInSeconds));
		values.putString("screen_name", screenName);
		identity = values;
	}

	public static void clearTestIdentity() {
		identity = null;
	}

	public static Bundle handedIdentity() {
		return identity == null ? null : new Bundle(identity);
	}
}
