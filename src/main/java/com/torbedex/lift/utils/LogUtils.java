package com.torbedex.lift.utils;

import android.util.Log;

/**
 * Debug logging; silent unless debug is set (MyApplication sets it).
 */
public final class LogUtils {

	public static boolean debug = false;

	public static void log(String msg) {
		log("lift", msg);
	}

	public static void log(String tag, String msg) {
		if (debug) {
			Log.d(tag, msg);
		}
	}
}
