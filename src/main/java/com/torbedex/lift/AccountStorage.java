/*
 * Persists the signed-in platform account in the "com_platform_sdk_android" preferences file and
 * reads it back, along with the saved user id.
 */
package com.torbedex.lift;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbedex.lift.view.model.PlatformObj;

public final class AccountStorage {
	public static PlatformObj loadAccount(Context context) {
		if (context == null)
			return null;

		SharedPreferences sp = context.getSharedPreferences(
				"com_platform_sdk_android", Context.MODE_APPEND);
		// Absent keys fall back to -1 for the login type, empty strings and 0 for the expiry, so a
		// fresh install yields an object with loginType -1.
		PlatformObj platform = new PlatformObj(sp.getInt("login_type", -1));
		platform.openId = sp.getString("open_id", "");
		platform.accessToken = sp.getString("access_token", "");
		platform.expiresIn = sp.getLong("expires_in", 0L);
		platform.account = sp.getString("account", "");
		platform.password = sp.getString("password", "");
		return platform;
	}

	public static void saveAccount(Context context, PlatformObj platform) {
		if (context == null || platform == null)
			return;

		SharedPreferences.Editor editor = context.getSharedPreferences(
				"com_platform_sdk_android", Context.MODE_APPEND).edit();
		int loginType = platform.loginType;

		editor.putInt("login_type", loginType);
		editor.putString("user_id", platform.userId);

		if (loginType == 0) {
			// Editor.clear() is applied before the puts at commit whatever the call order, so a
			// type-0 save leaves only login_type, user_id, account and password, dropping any
			// saved token fields.
			editor.clear();
			editor.putString("account", platform.account);
			editor.putString("password", platform.password);
		} else if (loginType == 1
				|| loginType == 2) {
			// Types 1 and 2 store token fields without clearing, so earlier account and password
			// entries remain; any other type writes only login_type and user_id.
			editor.putString("open_id", platform.openId);
			editor.putString("access_token", platform.accessToken);
			editor.putLong("expires_in", platform.expiresIn);
		}

		editor.commit();
	}
	
	public static String loadUserId(Context context) {
		return context == null ? "" : context.getSharedPreferences(
				"com_platform_sdk_android", Context.MODE_APPEND)
				.getString("user_id", "");
	}
}
