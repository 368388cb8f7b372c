/*
 * Receives the reverse-geocode result for the point chosen in CustomLocationActivity and turns it
 * into a BuyerAddress for the caller. Region fields come from the geocode result, while the
 * coordinates are the LatLng given to the constructor. The activity's addOrModifyShippingAddress
 * flag decides the text fields. With the flag set they hold the search keywords; otherwise they
 * hold the road name, address details and description the activity already has. The address goes
 * back as JSON under the "custome_address" extra, and the activity finishes.
 */
package com.dorsarex.ui.common;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.dorsarex.model.MimeModel.BuyerAddress;

class GeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {

    final CustomLocationActivity activity;
    final LatLng latLng;

    GeocodeListener(CustomLocationActivity activity, LatLng latLng) {
        this.activity = activity;
        this.latLng = latLng;
    }

    /**
     * This listener does not use forward geocode results.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only result code 0 is handled. Any other code, or a missing address, leaves the activity
        // open with no result set.
        if (rCode == 0) {
            if (result != null && result.getRegeocodeAddress() != null) {
                RegeocodeAddress address = result.getRegeocodeAddress();
                String province = address.getProvince();
                String provinceCode = address.getAdCode();
                String city = address.getCity();
                String cityCode = address.getCityCode();
                String district = address.getDistrict();
                address.getPois();

                BuyerAddress buyerAddress = new BuyerAddress();
                buyerAddress.province = province;
                buyerAddress.city = city;
                buyerAddress.cityCode = cityCode;
                buyerAddress.district = district;
                // The ad code read into provinceCode is what fills districtCode; the province
                // keeps only its name.
                buyerAddress.districtCode = provinceCode;
                if (activity.addOrModifyShippingAddress) {
                    buyerAddress.keyWords = activity.keyWords;
                } else {
                    buyerAddress.otherPoiInfo = activity.roadName;
                    buyerAddress.poiName = activity.addressDetails;
                    buyerAddress.addressDesc = activity.addressDesc;
                }

                // The coordinates come from the constructor argument, not the geocode result, so
                // the returned point is exactly the one that was searched.
                buyerAddress.setLat(latLng.latitude);
                buyerAddress.setLon(latLng.longitude);
                Intent data = new Intent();
                data.putExtra("custome_address", JSON.toJSONString(buyerAddress));
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }
        }
    }
}
