// Stand-in for the AMap search SDK (not served): geocoding (address text to points) and reverse
// geocoding (a point to its province, city, district and nearby places) over PlaceTable, offline.
// The results reach the listener on the main thread with result code 0 (success).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceTable;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    /** The coordinate system of the points, the only one the stand-in knows. */
    public static final String AMAP = "amap";
    /** How far from the nearest listed place a point still counts as in its district. */
    static final double AREA_RADIUS = 50000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<GeocodeAddress> addresses = new ArrayList<GeocodeAddress>();
                // Only listed places match, so any other address gives an empty list, unlike the
                // search service.
                for (PoiItem p : PlaceTable.search(query.locationName, null, query.city)) {
                    addresses.add(new GeocodeAddress(p.getLatLonPoint()));
                }
                if (listener != null) {
                    listener.onGeocodeSearched(new GeocodeResult(addresses), 0);
                }
            }
        });
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The area is the nearest listed place's, not the point's own as the service
                // returns.
                RegeocodeAddress address = new RegeocodeAddress(PlaceTable.nearest(query.point, AREA_RADIUS),
                        PlaceTable.near(PlaceTable.PLACES, query.point, query.radius));
                if (listener != null) {
                    listener.onRegeocodeSearched(new RegeocodeResult(address), 0);
                }
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onGeocodeSearched(GeocodeResult result, int rCode);

        void onRegeocodeSearched(RegeocodeResult result, int rCode);
    }
}
