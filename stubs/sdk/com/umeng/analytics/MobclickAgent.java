/*
 * Stand-in for the Umeng analytics SDK (not the real SDK). Page and event calls are accepted and
 * dropped: nothing is recorded or sent anywhere.
 */
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
	private MobclickAgent() {
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId) {
	}
}
