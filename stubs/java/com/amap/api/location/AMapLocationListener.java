// Stand-in for the AMap location SDK (not served): receives the fixes LocationManagerProxy asks
// for. It is an android.location.LocationListener too, as the app's listeners implement both.
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);
}
