/*
 * Receives location updates as a BDLocationListener, stores each non-null location in the
 * LocationManager's lastLocation, then calls onRefresh on every VoidCallback in its listeners map;
 * null locations are dropped and POI callbacks do nothing.
 */
package com.torbedex.lift;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import com.torbedex.lift.view.listener.VoidCallback;

import java.util.Iterator;
import java.util.Map;

public final class LocationForwarder implements BDLocationListener {
    final LocationManager host;

    public LocationForwarder(LocationManager manager) {
        this.host = manager;
    }

    @Override
    public final void onReceiveLocation(BDLocation location) {
        if (location != null) {
            // Stored before notifying, so callbacks can read the new value from the host.
            host.lastLocation = location;
            Iterator entries = host.listeners.entrySet()
                    .iterator();
            while (entries.hasNext()) {
                Map.Entry entry = (Map.Entry) entries.next();
                ((VoidCallback) entry.getValue()).onRefresh();
            }
        }
    }

    @Override
    public final void onReceivePoi(BDLocation location) {
    }
}
