package com.torbedex.lift.utils;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;

/**
 * Package, launcher and network look-ups.
 */
public final class AppLauncher {

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Asks the launcher's favorites for a shortcut titled with this app's label. A launcher that
	 * does not expose them gives false.
	 */
	public static boolean hasShortcut(Context context) {
		String title = context.getPackageManager()
				.getApplicationLabel(context.getApplicationInfo()).toString();
		Uri uri = Uri.parse("content://com.android.launcher2.settings/favorites?notify=true");
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[] { "title" },
					"title=?", new String[] { title }, null);
			return cursor != null && cursor.getCount() > 0;
		} catch (Exception e) {
			return false;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? "" : info.versionName;
	}

	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	/**
	 * A manifest meta-data value of the application, or "" when it is absent.
	 */
	public static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = ai.metaData;
			if (metaData != null && metaData.get(key) != null) {
				return String.valueOf(metaData.get(key));
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return "";
	}

	/**
	 * The drawable of group icon number index (group_icon_0, group_icon_1 ...), or 0 when there is
	 * none.
	 */
	public static int getIconResource(Context context, int index) {
		return context.getResources().getIdentifier("group_icon_" + index, "drawable",
				context.getPackageName());
	}

	/**
	 * Starts the given activity of another app in a new task; nothing happens when it is not
	 * installed.
	 */
	public static void launchApp(Context context, String packageName, String className) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setComponent(new ComponentName(packageName, className));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// the app is not installed
		}
	}
}
