/*
 * Stand-in for the JPush SDK (not the real SDK). Push does nothing visible and contacts no server:
 * lifecycle and push switches do nothing, and setAliasAndTags answers its callback with
 * success (code 0) on the main thread after the current task.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public final class JPushInterface {
	private JPushInterface() {
	}

	public static void setDebugMode(boolean value) {
	}

	public static void init(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void stopPush(Context context) {
	}

	public static void resumePush(Context context) {
	}

	public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
			final TagAliasCallback callback) {
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, alias, tags));
		}
	}
}
