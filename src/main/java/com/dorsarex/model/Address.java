/*
 * Holds one address as names, codes, free-text parts and coordinates, and builds display strings
 * from it. The join-based getters concatenate chosen parts in a fixed order, from province down to
 * the house details, skipping nulls and adding no separators. toString gives the fullest form
 * without keyWords. The city-picker helpers fall back from city to province when the city part is
 * missing.
 */
package com.dorsarex.model;

/**
 * 地址: province, city, district, the POI and the extra description, with both codes and
 * coordinates. lon and lng both hold the longitude.
 */
public class Address {
	public Long addressId;
	public String province;
	public String provinceCode;
	public String city;
	public String cityCode;
	public String district;
	public String districtCode;
	public String street;
	/** 路名等POI附加信息 */
	public String otherPoiInfo;
	public String poiName;
	/** 门牌号等补充说明 */
	public String addressDesc;
	/** 收货地址模式下用户填写的地址 */
	public String keyWords;
	/** 服务端拼好的展示地址 */
	public String addressDisplay;
	public double lat;
	public double lon;
	public double lng;

	public Address() {
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLon() {
		return lon;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getOtherPoiInfo() {
		return otherPoiInfo;
	}

	public String getPoiName() {
		return poiName;
	}

	public String getAddressDesc() {
		return addressDesc;
	}

	public String getKeyWords() {
		return keyWords;
	}

	/**
	 * Province and city as the city picker shows them (HomeTown.toString): "province city".
	 */
	public String getProvinceCityValue() {
		// Example: province "A" and city "B" give "A B"; with province null and city "B" the
		// result is " B", with a leading space.
		String value = province == null ? "" : province;
		value += city == null ? "" : " " + city;
		return value;
	}

	/**
	 * The city, or the province when no city is set, like HomeTown.getCity.
	 */
	public String getSelectedCity() {
		// Only a null city falls back; an empty city string is returned as is.
		return city == null ? province : city;
	}

	/**
	 * The city code, or the province code when there is no city code, like HomeTown.getValue.
	 */
	public String getSelectedId() {
		// Unlike getSelectedCity, an empty cityCode also falls back to provinceCode.
		return cityCode != null && cityCode.length() > 0 ? cityCode : provinceCode;
	}

	public String getProviceCityDistrict() {
		return join(province, city, district);
	}

	public String getCityDistrictOtherPoiInfoPoiNameInfo() {
		return join(city, district, otherPoiInfo, poiName);
	}

	public String getDistrictOtherPoiInfoPoiNameInfo() {
		return join(district, otherPoiInfo, poiName);
	}

	public String getBuyerAddressDetails() {
		// keyWords comes right after district, ahead of the POI parts.
		return join(province, city, district, keyWords, otherPoiInfo, poiName, addressDesc);
	}

	public String getDetails() {
		return join(province, city, district, otherPoiInfo, poiName, addressDesc);
	}

	@Override
	public String toString() {
		return getDetails();
	}

	/**
	 * Null and empty parts are left out.
	 */
	private static String join(String... parts) {
		// Appends the parts in argument order with no separator; for example join("A", null, "B")
		// gives "AB".
		StringBuilder sb = new StringBuilder();
		for (String part : parts) {
			if (part != null) {
				sb.append(part);
			}
		}
		return sb.toString();
	}
}
