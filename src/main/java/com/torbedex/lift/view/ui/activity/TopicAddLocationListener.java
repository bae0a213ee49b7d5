/*
 * Fills the topic location field from the last cached location fix, joining province, city and
 * district in that order. It runs only while the activity's uploading flag is set. It does nothing
 * when no fix is cached.
 */
package com.torbedex.lift.view.ui.activity;

import com.baidu.location.BDLocation;
import com.torbedex.lift.LocationManager;
import com.torbedex.lift.view.listener.VoidCallback;

final class TopicAddLocationListener implements VoidCallback {
    final TopicAddActivity activity;

    TopicAddLocationListener(TopicAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        if (!activity.uploading) { return; }
        //地图定位
        BDLocation bdLocation = LocationManager.getInstance(activity.getApplicationContext()).lastLocation;
        if (bdLocation != null) {
            String province = bdLocation.getProvince();
            String city = bdLocation.getCity();
            String district = bdLocation.getDistrict();
            // Null parts are skipped and no separator is added. A fix with a null province, city
            // "A" and district "B" gives "AB".
            StringBuilder builder = new StringBuilder();
            if (province != null) {
                builder.append(province);
            }
            if (city != null) {
                builder.append(city);
            }
            if (district != null) {
                builder.append(district);
            }
            activity.locationView.setText(builder.toString());
        }
    }
}
