/*
 * Shows an address passed as JSON under "key_intent_address_id" on an AMap 2D map, as a draggable
 * marker with a custom info window. The activity acts as the map's LocationSource: the map's
 * activate and deactivate calls start and stop a LocationManagerProxy, and each fix updates the
 * blue location dot and myLatLng. The back button closes the screen, and the position button
 * centers on the last fix. The info window's button opens an external map app with a geo URI.
 * Lifecycle calls are forwarded to the MapView.
 */
package com.dorsarex.ui.common;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.LocationSource.OnLocationChangedListener;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.dorsarex.android.seller.R;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.Address;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.util.ContextTools;

public class MapActivity extends AppBaseActivity implements View.OnClickListener,
        AMap.InfoWindowAdapter, AMap.OnMapLoadedListener, LocationSource {

    AMap aMap;
    private MapView mapView;
    private Button backButton;
    private Button positionButton;
    private Button otherMapButton;
    OnLocationChangedListener locationChangedListener;
    /**
     * Set only when an address was passed. onMapLoaded and openMapApp read it.
     */
    LatLng targetLatLng = null;
    private String searchQuery="上海市";
    /**
     * Latest own location, null until the first fix. The position button does nothing while it is
     * null.
     */
    LatLng myLatLng = null;
    private LocationManagerProxy locationManager;
    private Address address = null;
    /**
     * Counts the first fix. Only that fix is passed to the map's listener twice.
     */
    int mode =0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        Intent intent = getIntent();
        String addressJsonString = null;
        if(intent!=null){
            Bundle bundle = intent.getExtras();
            if(bundle!=null){
                addressJsonString = (String) bundle.get("key_intent_address_id");
            }
        }
        if(addressJsonString!=null){
            address = JSON.parseObject(addressJsonString, Address.class);
            Logger.debug("test", "===============address = "+ JSON.toJSONString(address).toString());
        }


        mapView = (MapView) findViewById(R.id.map);
        // The MapView has to receive onCreate with the saved state before getMap is used.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
            // Without an address, no marker or map listeners are set, but the zoom and location
            // style below still apply.
            if(address !=null) {
                targetLatLng = new LatLng(address.getLat(), address.getLon());
                // Concatenated with no separator, for example city, then district, then keywords
                // as one string used in the geo query.
                searchQuery = address.getCity() + address.getDistrict() + address.getKeyWords();
                initMap(targetLatLng);
            }
        }
        //显示地图中心区域大小在zoom
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));


        backButton = (Button) findViewById(R.id.map_back);
        positionButton = (Button) findViewById(R.id.map_position);

        backButton.setOnClickListener(this);
        positionButton.setOnClickListener(this);

        setupLocationStyle();
    }

    /**
     * Both colors have alpha 0xFF / 5 * 2, which in integer arithmetic is 51 * 2 = 102 of 255.
     * Registering this object as the location source and enabling the layer lets the map start
     * updates through activate.
     */
    private void setupLocationStyle() {
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.drawable.map_position_icon2));
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(Color.argb(0xFF / 5 * 2, 0, 138, 0xff));
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.argb(0xFF / 5 * 2, 0, 138, 0xff));
        //自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(1);
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);

        // 设置定位监听
        aMap.setLocationSource(this);
        // The map's own location button is hidden. The layout's position button serves that role.
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);
    }


    /**
     * The load and info window listeners are set before the marker is added, so the marker's info
     * window uses this adapter.
     */
    private void initMap(LatLng latLng) {


        aMap.setOnMapLoadedListener(this);
        aMap.setInfoWindowAdapter(this);


        showPosition(latLng);
    }

    private void showPosition(LatLng latLng){

        addMarker(latLng);

    }

    public void openMapApp(){
        // Builds, for example, "geo:lat,lon?q=" followed by searchQuery. The result depends on
        // targetLatLng, which is set only when an address was passed.
        String uriString = "geo:"+ targetLatLng.latitude+","+targetLatLng.longitude+"?q="+searchQuery;
        Uri uri = Uri.parse(uriString);
        Intent intent  = new Intent(Intent.ACTION_VIEW, uri);
        // Shows an error toast instead when no installed app handles the intent.
        if(ContextTools.canOpenIntent(this, intent)){
            startActivity(intent);
        }else{
            showErrorToast("您的手机尚未安装地图工具，建议您先安装地图软件！");
        }
    }


    public void addMarker(LatLng latLng) {

        // Reads the address fields, so it runs only after an address was parsed. showInfoWindow
        // opens the window as soon as the marker is added.
        String keyWord = address.getKeyWords();

        aMap.addMarker(new MarkerOptions()
                .position(latLng)
                .snippet(keyWord)
                .title(address.getCity()+address.getDistrict())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_position_icon))
                .draggable(true)).showInfoWindow();
    }

    /**
     * 自定义infowinfow窗口
     */
    public void fillInfoWindow(Marker marker, View view) {

        // A missing title or snippet shows as empty text rather than the layout's default.
        String title = marker.getTitle();
        TextView titleUi = ((TextView) view.findViewById(R.id.title));
        if (title != null) {
            titleUi.setText(title);

        } else {
            titleUi.setText("");
        }
        String snippet = marker.getSnippet();
        TextView snippetUi = ((TextView) view.findViewById(R.id.snippet));
        if (snippet != null) {
            snippetUi.setText(snippet);
        } else {
            snippetUi.setText("");
        }
        // The field is rebound to the button of whichever window was filled last.
        otherMapButton = ((Button) view.findViewById(R.id.map_other_map));
        otherMapButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.map_back:
                finish();
                break;
            case R.id.map_position:
                // Moves only once a fix has arrived. The zoom level is kept.
                if(myLatLng!=null){
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(myLatLng));
                }
                break;
            case R.id.map_other_map:
                openMapApp();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Location updates are stopped before the map view is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseLocation();
        mapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);

    }


    /**
     * Both callbacks inflate and fill the same layout. Because getInfoWindow returns a view, that
     * view is the one the map shows.
     */
    @Override
    public View getInfoContents(Marker marker) {
        View view = getLayoutInflater().inflate(R.layout.custom_info_window, null);
        fillInfoWindow(marker, view);
        return view;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View view = getLayoutInflater().inflate(R.layout.custom_info_window, null);
        fillInfoWindow(marker, view);
        return view;

    }



    /**
     * Each fix is passed to the map's listener to draw the dot and is stored in myLatLng. The
     * first fix is passed a second time and mode moves to 1. The other callbacks do nothing.
     */
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (locationChangedListener != null && aMapLocation != null) {
                // 显示系统小蓝点
                locationChangedListener.onLocationChanged(aMapLocation);
                myLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                if(mode == 0){
                    locationChangedListener.onLocationChanged(aMapLocation);
                    mode++;
                }
            }
        }
        @Override
        public void onLocationChanged(Location location) {

        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    };

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationChangedListener =onLocationChangedListener;
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(this);
            locationManager.requestLocationData(
                    "lbs", -1, 10, locationListener);
        }
    }



    @Override
    public void deactivate() {
        locationChangedListener = null;
        releaseLocation();
    }

    @Override
    public void onMapLoaded() {
        // A bounds of one point with 10 px padding centers the camera on the target.
        LatLngBounds bounds = new LatLngBounds.Builder().include(targetLatLng).build();
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
    }


    /**
     * 停止定位
     */
    final void releaseLocation() {
        // Can be called repeatedly, because the null check guards the removal and the field is
        // cleared either way.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
            locationManager.destroy();
        }
        locationManager = null;
    }


}
