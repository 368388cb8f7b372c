// Stand-in for the AMap location SDK (not served): a fix from android.location with the address
// the SDK would add. The address comes from PlaceTable: province, city and district from the
// nearest listed place within 50 km, street and place name only when that place is within 1 km;
// otherwise they are null.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceTable;
import com.amap.api.services.core.PoiItem;

public class AMapLocation extends Location {
    private PoiItem area;
    private PoiItem spot;

    AMapLocation(Location fix) {
        super(fix);
        LatLonPoint point = new LatLonPoint(fix.getLatitude(), fix.getLongitude());
        area = PlaceTable.nearest(point, 50000);
        spot = PlaceTable.nearest(point, 1000);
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

    public String getStreet() {
        return spot == null ? null : spot.getSnippet();
    }

    public String getPoiName() {
        return spot == null ? null : spot.getTitle();
    }
}
