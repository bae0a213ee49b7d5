/*
 * Stand-in for the Baidu location SDK (not the real SDK). It has no positioning of its own:
 * start() and requestLocation() report a fix to the registered listeners (on the main thread,
 * after the current task) only when a test has set one; otherwise they report nothing.
 *
 * Test hooks:
 *   LocationClient.setTestLocation(double latitude, double longitude, String province,
 *                                  String city, String district)  - the fix to report from now on
 *   LocationClient.clearTestLocation()                             - report nothing again
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {
	private static BDLocation testLocation;

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context) {
	}

	public static void setTestLocation(double latitude, double longitude, String province, String city,
			String district) {
		testLocation = new BDLocation(latitude, longitude, province, city, district);
	}

	public static void clearTestLocation() {
		testLocation = null;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption locOption) {
	}

	public void start() {
		started = true;
		report();
	}

	public void requestLocation() {
		if (started) {
			report();
		}
	}

	private void report() {
		final BDLocation fix = testLocation;
		if (fix == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(() -> {
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(fix);
			}
		});
	}
}
