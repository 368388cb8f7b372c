/*
 * Chooses how CustomLocationActivity resolves its address. With no POI or no current position it
 * forward-geocodes text in the activity's city; otherwise it reverse-geocodes the current
 * position.
 */
package com.dorsarex.ui.common;

import com.amap.api.maps2d.model.LatLng;
import com.dorsarex.analytics.tracking.log.Logger;

class LocationFallbackTask implements Runnable {

    final CustomLocationActivity activity;

    LocationFallbackTask(CustomLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.hasPoi || activity.currentPosition == null) {
            Logger.info("dingzuo", "bu存在位置");
            if (activity.addOrModifyShippingAddress) {
                activity.geocodeAddress(activity.keyWords, activity.city);
            } else {
                // The three parts are joined with no separator, so "X Road" + "No. 5" + "Unit 2"
                // gives "X RoadNo. 5Unit 2".
                activity.geocodeAddress(activity.roadName + activity.addressDetails + activity.addressDesc, activity.city);
            }
        } else {
            Logger.info("dingzuo", "已经存在位置 经纬度定位");
            activity.searchAddressByLatLng(new LatLng(activity.currentPosition.getLatitude(), activity.currentPosition.getLongitude()));
        }
    }
}
