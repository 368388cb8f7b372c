// Stand-in for the AMap 2D map SDK (not served): a marker on the map. showInfoWindow asks the
// map's InfoWindowAdapter for the marker's window and shows it over the map view.
package com.amap.api.maps2d.model;

public final class Marker {
    private final MarkerOptions options;
    private final Runnable infoWindowShower;

    public Marker(MarkerOptions options, Runnable infoWindowShower) {
        this.options = options;
        this.infoWindowShower = infoWindowShower;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public void showInfoWindow() {
        infoWindowShower.run();
    }
}
