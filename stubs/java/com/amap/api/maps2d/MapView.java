// Stand-in for the AMap 2D map SDK (not served): the map view. It draws no tiles; it is a plain
// frame holding its AMap (camera, markers, my-location) and the marker info window shown over it.
// The map counts as loaded once the view has been laid out; the camera survives a saved state.
package com.amap.api.maps2d;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private static final String STATE_KEY = "com.amap.api.maps2d.MapView";
    private final AMap map = new AMap(this);
    private boolean loaded;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.getBundle(STATE_KEY) != null) {
            map.restoreCamera(savedInstanceState.getBundle(STATE_KEY));
        }
    }

    public AMap getMap() {
        return map;
    }

    public void onResume() {
        // Nothing is drawn, so there is nothing to resume.
    }

    public void onPause() {
        // Nothing is drawn, so there is nothing to pause.
    }

    public void onDestroy() {
        map.destroy();
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBundle(STATE_KEY, map.saveCamera());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!loaded) {
            loaded = true;
            post(new Runnable() {
                @Override
                public void run() {
                    map.loaded();
                }
            });
        }
    }
}
