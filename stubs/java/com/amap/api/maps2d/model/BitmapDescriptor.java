// Stand-in for the AMap 2D map SDK (not served): an image for a marker or the my-location dot,
// kept as its drawable resource id.
package com.amap.api.maps2d.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
