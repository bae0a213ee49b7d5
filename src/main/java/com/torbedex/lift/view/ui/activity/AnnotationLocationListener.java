package com.torbedex.lift.view.ui.activity;

import com.baidu.location.BDLocation;
import com.torbedex.lift.LocationManager;
import com.torbedex.lift.view.listener.VoidCallback;

final class AnnotationLocationListener
	implements VoidCallback {
	final AnnotationActivity activity;

	AnnotationLocationListener(AnnotationActivity annotationactivity) {
		activity = annotationactivity;
	}

	public final void onRefresh() {
		if(activity.submitted) {
			BDLocation bdlocation = LocationManager.getInstance(activity.getApplicationContext()).lastLocation;
	        if(bdlocation != null)
	        {
	            String s = bdlocation.getProvince();
	            String s1 = bdlocation.getCity();
	            String s2 = bdlocation.getDistrict();
	            StringBuilder stringbuilder = new StringBuilder();
	            if(s != null)
	                stringbuilder.append(s);
	            if(s1 != null)
	                stringbuilder.append(s1);
	            if(s2 != null)
	                stringbuilder.append(s2);
	            if(activity.locationView != null)
	                activity.locationView.setText(stringbuilder.toString());
	        }
		}
	}
}
