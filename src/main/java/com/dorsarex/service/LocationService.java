/*
 * Singleton that restores the saved address on creation, then updates it from location fixes or
 * from saveAddress. requestLocation stores one pending callback and two flags, makes sure the
 * client exists and asks for updates; onLocationFix, reached through LocationFixListener, applies
 * the flags and hands the address to that callback once. stop destroys the client, stopLocation
 * only removes the updates, release only forgets the callback. The sort types are static and
 * independent of the instance.
 */
package com.dorsarex.service;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.dorsarex.api.global.ApiSDK;
import com.dorsarex.app.AppConfigStore;
import com.dorsarex.model.Address;
import com.dorsarex.model.ConfigModel.HomeSortInfo;
import com.dorsarex.util.OrderUiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The buyer's current address: located through the map SDK's location client, or chosen by the
 * user (saveAddress, kept in AppConfigStore). Also holds the sort types sent by the config center.
 */
public class LocationService
{
  private static final String KEY_ADDRESS = "location_address";

  private static LocationService instance = null;
  /**
   * Static and null until setSortTypeList is called.
   */
  private static List<HomeSortInfo> sortTypeList = null;

  private Context context;
  private LocationManagerProxy locationManager = null;
  private final AMapLocationListener locationListener = new LocationFixListener(this);
  private Address currentAddress = null;
  private AddressSelectionCallback callback = null;
  /**
   * Both flags belong to the latest requestLocation call and apply to every fix after it.
   */
  private boolean updateCurrent;
  private boolean once;

  public static LocationService getInstance(Context context)
  {
    if (instance == null) {
      instance = new LocationService(context);
    }
    // A first call with null keeps a null context until a later call brings one.
    if (instance.context == null) {
      instance.context = context;
    }
    return instance;
  }

  private LocationService(Context context)
  {
    this.context = context;
    // Reads the JSON that saveAddress writes under the same key; an empty value leaves no current
    // address.
    String json = AppConfigStore.getInstance(context).getValue(KEY_ADDRESS);
    if (!TextUtils.isEmpty(json)) {
      this.currentAddress = JSON.parseObject(json, Address.class);
    }
  }

  /**
   * The city an address lies in; for a municipality without a city, its province.
   */
  public static String getCityName(Address address)
  {
    return address == null ? null : address.getSelectedCity();
  }

  public static void setSortTypeList(List<HomeSortInfo> list)
  {
    sortTypeList = list;
  }

  public static List<String> getSortTypeNames()
  {
    List<String> names = new ArrayList<String>();
    // An empty list rather than null when no sort types are set.
    if (sortTypeList != null) {
      for (HomeSortInfo info : sortTypeList) {
        names.add(info.name);
      }
    }
    return names;
  }

  /**
   * Creates the location client; fixes are asked for with requestLocation.
   */
  public void start()
  {
    if (this.locationManager == null) {
      // Created once and reused until stop destroys it.
      this.locationManager = LocationManagerProxy.getInstance(this.context);
    }
  }

  public void stop()
  {
    if (this.locationManager != null) {
      this.locationManager.removeUpdates(this.locationListener);
      this.locationManager.destroy();
      // Nulled after destroy, so the next start creates a fresh client.
      this.locationManager = null;
    }
    this.callback = null;
  }

  /**
   * Drops the waiting callback, so a screen that goes away is not called; the fix still arrives.
   */
  public void release()
  {
    this.callback = null;
  }

  /**
   * Cancels the pending fix.
   */
  public void stopLocation()
  {
    if (this.locationManager != null) {
      this.locationManager.removeUpdates(this.locationListener);
    }
    this.callback = null;
  }

  /**
   * Asks for a fix. The located address goes to the callback (may be null); with updateCurrent it
   * also becomes the current address. With once, updates stop after the first fix.
   */
  public void requestLocation(AddressSelectionCallback callback, boolean updateCurrent, boolean once)
  {
    this.callback = callback;
    this.updateCurrent = updateCurrent;
    this.once = once;
    if (callback != null) {
      // Called before the client is touched, so the caller can show progress; onLocationFix later
      // calls onRequestEnd.
      callback.onRequestStart();
    }
    // Makes sure the client exists, so requestLocation works without an earlier start.
    start();
    this.locationManager.requestLocationData("lbs", -1, 10, this.locationListener);
  }

  final void onLocationFix(AMapLocation location)
  {
    if (location == null) {
      return;
    }
    // With once, updates end at the first fix; otherwise fixes keep coming and still update ApiSDK
    // and, with updateCurrent, the current address.
    if (this.once && this.locationManager != null) {
      this.locationManager.removeUpdates(this.locationListener);
    }
    // Coordinates are handed on as decimal strings.
    ApiSDK.setLocation(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
    Address address = OrderUiUtils.toAddress(location);
    if (this.updateCurrent) {
      // Only the field changes; the fix is not written to AppConfigStore, so after a restart the
      // saved address comes back.
      this.currentAddress = address;
    }
    AddressSelectionCallback cb = this.callback;
    // Cleared before the call, so each request's callback fires for one fix only, and a callback
    // set from inside it is kept.
    this.callback = null;
    if (cb != null) {
      // A cancelled caller skips the address but still gets onRequestEnd.
      if (!cb.isCancelled()) {
        cb.onAddressSelected(address);
      }
      cb.onRequestEnd();
    }
  }

  public Address getCurrentAddress()
  {
    return this.currentAddress;
  }

  public String getCity()
  {
    return getCityName(this.currentAddress);
  }

  /**
   * The address the user picked; it stays the current address across restarts.
   */
  public void saveAddress(Address address)
  {
    this.currentAddress = address;
    // Persisted as JSON under the key the constructor reads.
    AppConfigStore.getInstance(this.context).setValue(KEY_ADDRESS, JSON.toJSONString(address));
  }

  /**
   * The code of the current city, set as page name of the tracking lines after a fix.
   */
  public String getUserToken()
  {
    return this.currentAddress == null ? null : this.currentAddress.cityCode;
  }
}
