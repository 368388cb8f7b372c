// Stand-in for the AMap 2D map SDK (not served): where the map gets the device location from once
// my-location is enabled. The map calls activate with the listener that receives the fixes.
package com.amap.api.maps2d;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
