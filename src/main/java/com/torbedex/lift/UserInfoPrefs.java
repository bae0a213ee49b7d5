/*
 * Removes every entry from the com.torbedex.lift.UserInfo SharedPreferences file and commits
 * synchronously.
 */
package com.torbedex.lift;

import android.content.Context;
import android.content.SharedPreferences;

public final class UserInfoPrefs {

	/**
	 * 清空用户信息
	 * @param context
	 */
	public static void clearUserInfo(Context context) {
		// Needs a non-null context; LogoutHelper.logout calls this unconditionally.
		SharedPreferences.Editor editor = context.getSharedPreferences("com.torbedex.lift.UserInfo",
				32768).edit();
		editor.clear();
		editor.commit();
	}
}
