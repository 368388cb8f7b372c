/*
 * Holds a province and city pair and prefers the city where one is present. getValue returns
 * cityId when it is non-empty and provienceId otherwise. getCity returns the city name, or the
 * province name when city is null.
 */
package com.dorsarex.model;

public class HomeTown {

	/** 省份id */
	public String provienceId;
	public String provience;
	/** 城市名称 **/
	public String city;
	public String cityId;

	public HomeTown() {}

	public HomeTown(String cityId, String city) {
		this.cityId = cityId;
		this.city = city;
	}

	private String getString() {
		String homeTown = "";
		// Each part is appended only when its id is non-null, so with both ids set the result is
		// the province name, a space, then the city name.
		homeTown += provienceId == null ? "" : this.provience;
		homeTown += cityId == null ? "" : " " + this.city;
		return homeTown;
	}

	private String safeNullString(String origin){
		return origin == null? "" : origin;
	}

	public String getCity() {
		return city == null ? provience : city;
	}

	public String getValue() {
		return cityId != null && cityId.length() > 0 ? cityId : provienceId;
	}

	@Override
	public String toString() {
		return getString();
	}
}
