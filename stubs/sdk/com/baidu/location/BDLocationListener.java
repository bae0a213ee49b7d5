/*
 * Stand-in for the Baidu location SDK (not the real SDK). Receives fixes from LocationClient.
 */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
