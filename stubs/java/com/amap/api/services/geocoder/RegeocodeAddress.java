// Stand-in for the AMap search SDK (not served): the province, city and district a point lies in
// (taken from the nearest listed place within GeocodeSearch.AREA_RADIUS; null when there is none),
// and the places within the request's radius, nearest first.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class RegeocodeAddress {
    private final PoiItem area;
    private final List<PoiItem> pois;

    RegeocodeAddress(PoiItem area, List<PoiItem> pois) {
        this.area = area;
        this.pois = pois;
    }

    public String getProvince() {
        return area == null ? null : area.getProvinceName();
    }

    public String getCity() {
        return area == null ? null : area.getCityName();
    }

    public String getCityCode() {
        return area == null ? null : area.getCityCode();
    }

    public String getDistrict() {
        return area == null ? null : area.getAdName();
    }

    /** The district code. */
    public String getAdCode() {
        return area == null ? null : area.getAdCode();
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}
