// Stand-in for the AMap 2D map SDK (not served): the map's on-screen controls.
package com.amap.api.maps2d;

public final class UiSettings {
    boolean myLocationButtonEnabled;

    UiSettings() {
    }

    /**
     * Only records the flag; no button appears, unlike in AMap.
     */
    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
