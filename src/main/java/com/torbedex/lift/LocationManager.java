/*
 * Holds one process-wide Baidu location client, configured and started in the private constructor
 * so fixes begin on the first getInstance call. Callbacks are stored in a map keyed by integer id,
 * and the listener registered with the client receives this manager.
 */
package com.torbedex.lift;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.torbedex.lift.view.listener.VoidCallback;

import java.util.HashMap;

public class LocationManager {

	private static LocationManager instance;

	public BDLocation lastLocation;

	/**
	 * Adding a second callback under the same id replaces the first.
	 */
	HashMap<Integer, VoidCallback> listeners = new HashMap<Integer, VoidCallback>();

	private LocationClient client;

	private LocationManager(Context context) {
		client = new LocationClient(context);
		client.registerLocationListener(new LocationForwarder(this));

		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationMode.Hight_Accuracy);
		option.disableCache(false);
		option.setProdName(context.getString(R.string.app_name));
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		// Coordinates are reported in Baidu's BD-09 latitude/longitude system.
		option.setCoorType("bd09ll");
		// Asks for a fix every 5000 ms rather than a single one.
		option.setScanSpan(5000);

		client.setLocOption(option);
		client.start();
	}

	/**
	 * Only the context from the first call is used; later calls return the existing instance and
	 * ignore their argument.
	 */
	public static LocationManager getInstance(Context context) {
		if (instance == null) {
			synchronized (LocationManager.class) {
				if (instance == null) {
					instance = new LocationManager(context);
				}
			}
		}

		return instance;
	}

	public final void requestLocation() {
		client.requestLocation();
	}

	public final void removeListener(int resourceId) {
		listeners.remove(resourceId);
	}

	public final void addListener(int resourceId, VoidCallback ctx) {
		listeners.put(resourceId, ctx);
	}
}
