/*
 * Fills the annotation screen's location field with a readable address each time the location
 * manager refreshes, but only while the location toggle is on.
 */
package com.torbedex.lift.view.ui.activity;

import com.baidu.location.BDLocation;
import com.torbedex.lift.LocationManager;
import com.torbedex.lift.view.listener.VoidCallback;

final class AnnotationLocationListener
	implements VoidCallback {
	final AnnotationActivity activity;

	AnnotationLocationListener(AnnotationActivity activity) {
		this.activity = activity;
	}

	public final void onRefresh() {
		if(activity.submitted) {
			BDLocation location = LocationManager.getInstance(activity.getApplicationContext()).lastLocation;
	        if(location != null)
	        {
	            String province = location.getProvince();
	            String city = location.getCity();
	            String district = location.getDistrict();
	            // Parts are joined with no separator, and null parts are skipped. For example,
	            // province "A", city null and district "C" give "AC".
	            StringBuilder address = new StringBuilder();
	            if(province != null)
	                address.append(province);
	            if(city != null)
	                address.append(city);
	            if(district != null)
	                address.append(district);
	            if(activity.locationView != null)
	                activity.locationView.setText(address.toString());
	        }
		}
	}
}
