/*
 * Bridges the location client's listener to LocationService, passing each map fix on to
 * onLocationFix.
 */
package com.dorsarex.service;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

/**
 * Hands the map SDK's fixes to LocationService; the plain android.location callbacks are not used.
 */
class LocationFixListener implements AMapLocationListener
{
  final LocationService service;

  LocationFixListener(LocationService service)
  {
    this.service = service;
  }

  @Override
  public void onLocationChanged(AMapLocation location)
  {
    // Called for every fix until updates are removed; LocationService decides what to do with it.
    this.service.onLocationFix(location);
  }

  /**
   * Does nothing, as do the three methods below, so only fixes of the map SDK type reach the
   * service.
   */
  public void onLocationChanged(Location location)
  {
  }

  public void onStatusChanged(String provider, int status, Bundle extras)
  {
  }

  public void onProviderEnabled(String provider)
  {
  }

  public void onProviderDisabled(String provider)
  {
  }
}
