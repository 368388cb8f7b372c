// Stand-in for the AMap 2D map SDK (not served): a change of the map camera, applied by
// AMap.moveCamera to the current position and the map view's size in pixels.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;

public abstract class CameraUpdate {
    abstract CameraPosition apply(CameraPosition current, int width, int height);
}
