/*
 * Stand-in for the Umeng update SDK (not the real SDK). No server is asked: update(Context)
 * answers, on the main thread after the current task, that no update exists (status 1) to the
 * listener set at that time. Callers set the listener right after calling update().
 */
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UmengUpdateAgent {
	/** Status passed to onUpdateReturned when there is no newer version. */
	private static final int NO_UPDATE = 1;

	private static UmengUpdateListener listener;

	private UmengUpdateAgent() {
	}

	public static void setUpdateCheckConfig(boolean check) {
	}

	public static void setUpdateOnlyWifi(boolean value) {
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	public static void update(Context context) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				listener.onUpdateReturned(NO_UPDATE, null);
			}
		});
	}
}
