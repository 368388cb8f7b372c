/*
 * AMap location listener for FillAddressActivity. Only the AMapLocation callback does any work: it
 * puts the city from the fix into the form and stops further updates.
 */
package com.dorsarex.ui.common;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

/**
 * Fills the city from the first location fix, then stops locating.
 */
class FillAddressLocationListener implements AMapLocationListener {

	final FillAddressActivity activity;

	FillAddressLocationListener(FillAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		// A null fix is skipped and locating keeps running, so a later non-null fix still fills in
		// the city.
		if (aMapLocation != null) {
			activity.setCityText(aMapLocation.getCity());
			activity.stopLocating();
		}
	}

	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onStatusChanged(String s, int i, Bundle bundle) {

	}

	@Override
	public void onProviderEnabled(String s) {

	}

	@Override
	public void onProviderDisabled(String s) {

	}
}
