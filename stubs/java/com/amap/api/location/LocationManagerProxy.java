// Stand-in for the AMap location SDK (not served), handed on to android.location's
// LocationManager. Provider "lbs" is network positioning, plus GPS unless setGpsEnable(false);
// other names are android providers. A negative interval asks for one fix: a last known fix is
// delivered at once if there is one, else the first new fix. Fixes reach the listener as
// AMapLocations on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationManagerProxy {
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<AMapLocationListener, LocationListener> forwarders = new HashMap<AMapLocationListener, LocationListener>();
    private boolean gpsEnable = true;

    private LocationManagerProxy(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    public void setGpsEnable(boolean enable) {
        gpsEnable = enable;
    }

    public void requestLocationData(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
        removeUpdates(listener);
        List<String> providers = new ArrayList<String>();
        if ("lbs".equals(provider)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
            if (gpsEnable) {
                providers.add(LocationManager.GPS_PROVIDER);
            }
        } else {
            providers.add(provider);
        }
        providers.retainAll(manager.getAllProviders());
        final boolean once = minTime < 0;
        if (once) {
            for (String p : providers) {
                final Location last = manager.getLastKnownLocation(p);
                if (last != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLocationChanged(new AMapLocation(last));
                        }
                    });
                    return;
                }
            }
        }
        LocationListener forwarder = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (once) {
                    removeUpdates(listener);
                }
                listener.onLocationChanged(new AMapLocation(location));
            }
        };
        forwarders.put(listener, forwarder);
        for (String p : providers) {
            manager.requestLocationUpdates(p, once ? 0 : minTime, minDistance, forwarder, Looper.getMainLooper());
        }
    }

    public void removeUpdates(AMapLocationListener listener) {
        LocationListener forwarder = forwarders.remove(listener);
        if (forwarder != null) {
            manager.removeUpdates(forwarder);
        }
    }

    public void destroy() {
        for (LocationListener forwarder : forwarders.values()) {
            manager.removeUpdates(forwarder);
        }
        forwarders.clear();
    }
}
