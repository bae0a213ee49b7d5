/*
 * Stand-in for the Baidu location SDK (not the real SDK). The request options are accepted and
 * have no effect on the stand-in LocationClient.
 */
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode {
		Hight_Accuracy
	}

	public void setLocationMode(LocationMode mode) {
	}

	public void disableCache(boolean disable) {
	}

	public void setProdName(String name) {
	}

	public void setIsNeedAddress(boolean need) {
	}

	public void setOpenGps(boolean open) {
	}

	public void setCoorType(String type) {
	}

	public void setScanSpan(int millis) {
	}
}
