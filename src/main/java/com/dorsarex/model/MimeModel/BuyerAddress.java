/*
 * Buyer address that extends Address with contact name, phone, status and input type, filled from
 * a map POI item plus a typed detail line. The POI constructor builds a new address and setAddress
 * overwrites an existing one, and both copy the same fields in the same way.
 */
package com.dorsarex.model.MimeModel;

import com.amap.api.services.core.PoiItem;
import com.dorsarex.model.Address;

public class BuyerAddress extends Address {
	public String contactName;
	public String contactPhone;
	public int status;
	public int inputType;
	
	public BuyerAddress() {

	}

    /**
     * Reads the coordinates through poiItem.getLatLonPoint(), so both poiItem and its point must
     * be non-null.
     */
    public BuyerAddress(PoiItem poiItem, String detailAddress) {
        this.poiName = poiItem.getTitle();
        this.province = poiItem.getProvinceName();
        this.provinceCode = poiItem.getProvinceCode();
        this.city = poiItem.getCityName();
        this.cityCode = poiItem.getCityCode();
        this.district = poiItem.getAdName();
        this.districtCode = poiItem.getAdCode();
        this.addressDesc = detailAddress;
        this.otherPoiInfo = poiItem.getSnippet();
        this.lat = poiItem.getLatLonPoint().getLatitude();
        this.lon = poiItem.getLatLonPoint().getLongitude();
        // Longitude is written to both lon and lng, so either field reads the same value.
        this.lng = poiItem.getLatLonPoint().getLongitude();
    }

    /**
     * Keep this in step with the constructor; contactName, contactPhone, status and inputType are
     * left unchanged.
     */
    public void setAddress(PoiItem poiItem, String detailAddress) {
        this.poiName = poiItem.getTitle();
        this.province = poiItem.getProvinceName();
        this.provinceCode = poiItem.getProvinceCode();
        this.city = poiItem.getCityName();
        this.cityCode = poiItem.getCityCode();
        this.district = poiItem.getAdName();
        this.districtCode = poiItem.getAdCode();
        this.addressDesc = detailAddress;
        this.otherPoiInfo = poiItem.getSnippet();
        this.lat = poiItem.getLatLonPoint().getLatitude();
        this.lon = poiItem.getLatLonPoint().getLongitude();
        this.lng = poiItem.getLatLonPoint().getLongitude();
    }
}
