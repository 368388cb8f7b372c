// Stand-in for the AMap 2D map SDK (not served): the camera changes the app makes. Zoom levels
// follow the usual web-map scale, where the whole world is 256 * 2^zoom pixels wide.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

public final class CameraUpdateFactory {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 19f;

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(current.target, clampZoom(zoom));
            }
        };
    }

    public static CameraUpdate changeLatLng(final LatLng target) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(target, current.zoom);
            }
        };
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(target, clampZoom(zoom));
            }
        };
    }

    /**
     * Centres the bounds and takes the largest zoom at which they fit inside the view less padding
     * on every side. Before the view has a size, the zoom is kept.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                double southY = mercatorY(bounds.southwest.latitude);
                double northY = mercatorY(bounds.northeast.latitude);
                LatLng center = new LatLng(Math.toDegrees(Math.atan(Math.sinh((southY + northY) / 2))),
                        (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
                int w = width - 2 * padding;
                int h = height - 2 * padding;
                if (w <= 0 || h <= 0) {
                    return new CameraPosition(center, current.zoom);
                }
                double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
                double ySpan = northY - southY;
                double zoomX = lngSpan > 0 ? log2(w * 360.0 / (256 * lngSpan)) : MAX_ZOOM;
                double zoomY = ySpan > 0 ? log2(h * 2 * Math.PI / (256 * ySpan)) : MAX_ZOOM;
                return new CameraPosition(center, clampZoom((float) Math.min(zoomX, zoomY)));
            }
        };
    }

    private static double mercatorY(double latitude) {
        double rad = Math.toRadians(latitude);
        return Math.log(Math.tan(Math.PI / 4 + rad / 2));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
