/*
 * Shows a map for confirming where an address lies. parseIntent reads either a shipping-address
 * keyword and district, or a road name, details and description, plus the city; it finishes the
 * activity if a required extra is missing. Tapping the position text or its icon geocodes that
 * address text within the city and moves the map to the first hit at zoom 17. With no hit, it
 * retries once using the district or the city itself. The finish button reverse-geocodes the map
 * centre, and the activity forwards its lifecycle calls to the MapView.
 */
package com.dorsarex.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.dorsarex.android.seller.R;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.ui.common2.StatisticsHelper;

/** 自定义定位 */
public class CustomLocationActivity extends AppBaseActivity implements View.OnClickListener,
        AMap.OnMapLoadedListener, GeocodeSearch.OnGeocodeSearchListener {
    /* UI */
    private MapView mapView;
    /**
     * Shows the text of the located address; tapping it runs the forward geocoding again.
     */
    private TextView positionText;
    private AMap aMap;
    /* 地址相关 */
    String city;
    String roadName;
    String addressDetails;
    String addressDesc;
    LatLonPoint currentPosition;
    private String district;
    /**
     * Lets onResume send the add_address_map event only on the first resume of this instance.
     */
    private boolean firstResume = true;
    /**
     * Set from the isModifyAddress extra; when true, the add-address statistics event is not sent.
     */
    private boolean modifyAddress = false;
    // 是否存在详细地址数据
    boolean hasPoi = false;
    String keyWords;
    /**
     * Chooses between the two address sources: keyWords and district when true, roadName,
     * addressDetails and addressDesc when false. It also decides what positionText shows.
     */
    boolean addOrModifyShippingAddress = false;
    // Whether the district or city lookup has already run for the current search
    private boolean fallbackSearched = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_location);
        // parseIntent must succeed before any view wiring; on failure finish is called and mapView
        // stays null, which onDestroy checks for.
        if (!parseIntent()) {
            finish();
        } else {
            initActionBar();
            mapView = (MapView) findViewById(R.id.map);
            // The MapView receives the saved state in onCreate before getMap is used.
            mapView.onCreate(savedInstanceState);
            aMap = mapView.getMap();
            aMap.setOnMapLoadedListener(this);
            positionText = (TextView) findViewById(R.id.target_position);
            positionText.setOnClickListener(this);
            findViewById(R.id.map_position_icon).setOnClickListener(this);
        }
    }

    /**
     * 显示定位到的地点并移动地图
     */
    private void showLocation(LatLonPoint target) {
        // A null point leaves both the map and the text unchanged.
        if (target != null) {
            if(addOrModifyShippingAddress){
                positionText.setText(keyWords );
            }else {
                // The three parts are joined with no separator: "Road" + "No. 5" + "Gate" gives
                // "RoadNo. 5Gate".
                positionText.setText(roadName + addressDetails + addressDesc);
            }
            LatLng temp = new LatLng(target.getLatitude(), target.getLongitude());
            // clear removes any markers and overlays drawn on the map before the camera moves.
            aMap.clear();
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(temp, 17f));
        }
    }

    /**
     * 地址反查
     */
    void searchAddressByLatLng(LatLng position) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        // The result of this reverse lookup goes to GeocodeListener, not to
        // onRegeocodeSearched here.
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeListener(this, position));
        LatLonPoint latLonPoint = new LatLonPoint(position.latitude, position.longitude);
        // 20f is the query's radius argument and GeocodeSearch.AMAP its coordinate type.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(latLonPoint, 20f,
                GeocodeSearch.AMAP));
    }

    /**
     * 根据字符串定位
     */
    final void geocodeAddress(String keyword, String city) {
        Logger.info("dingzuo", "地理编码定位");
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        // Forward results come back to this activity's onGeocodeSearched, which also runs the
        // one-time fallback search.
        geocodeSearch.setOnGeocodeSearchListener(this);
        GeocodeQuery query = new GeocodeQuery(keyword, city);
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    /**
     * Returns false, so onCreate finishes, when there is no intent, when city is empty, or in
     * road-name mode when roadname, address_details or address_desc is empty. Shipping-address
     * mode accepts a null keyWords and a null district.
     */
    private boolean parseIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }

        addOrModifyShippingAddress = intent.getBooleanExtra("addOrModifyShippingAddress", false);
        if (addOrModifyShippingAddress) {
            keyWords = intent.getStringExtra("keyWords");
            district = intent.getStringExtra("district");
        } else {
            roadName = intent.getStringExtra("roadname");
            if (TextUtils.isEmpty(roadName)) {
                return false;
            } else {
                String addressDetailsExtra = intent.getStringExtra("address_details");
                if (TextUtils.isEmpty(addressDetailsExtra))
                    return false;
                else
                    addressDetails = addressDetailsExtra;
                String addressDescExtra = intent.getStringExtra("address_desc");
                if (TextUtils.isEmpty(addressDescExtra))
                    return false;
                else
                    addressDesc = addressDescExtra;
            }
        }

        String cityExtra = intent.getStringExtra("city");
        if (TextUtils.isEmpty(cityExtra)) {
            return false;
        } else {
            // HAS_POI and current_position are read only once a non-empty city is present.
            hasPoi = getIntent().getBooleanExtra("HAS_POI", false);
            city = cityExtra;
            currentPosition = (LatLonPoint) intent.getParcelableExtra("current_position");
        }
        modifyAddress = intent.getBooleanExtra("isModifyAddress", false);
        return true;
    }

    private void initActionBar() {
        findViewById(R.id.actionbar_btn_back).setOnClickListener(this);
        TextView textView = (TextView) findViewById(R.id.actionbar_tv_title);
        textView.setText(R.string.determine_location);

        TextView finishButton = (TextView) findViewById(R.id.actionbar_right_text_btn);
        finishButton.setText(R.string.finish);
        finishButton.setOnClickListener(this);
    }

    private void confirmLocation() {
        // Uses the camera target, the point now at the centre of the map, so a pan by the user
        // after geocoding is what gets confirmed.
        searchAddressByLatLng(aMap.getCameraPosition().target);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 定位到已知的输入地点
            case R.id.map_position_icon:
            case R.id.target_position:
                // Resetting the flag gives each tap its own single fallback search in
                // onGeocodeSearched.
                fallbackSearched = false;
                if (addOrModifyShippingAddress) {
                    geocodeAddress(keyWords, city);
                } else {
                    // Road name and details are joined without a separator; the description is
                    // shown on screen but not used in the search.
                    geocodeAddress(roadName + addressDetails, city);
                }
                break;
            case R.id.actionbar_btn_back:
                finish();
                break;
            case R.id.actionbar_right_text_btn:
                confirmLocation();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // Non-zero result codes are ignored: there is no fallback and no map move.
        if (rCode == 0) {
            // 第一次通过选定的地址或者地点定位
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
                    && geocodeResult.getGeocodeAddressList().size() > 0) {
                GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
                showLocation(geocodeAddress.getLatLonPoint());
                Logger.info("dingzuo", "地址反查定位：定位到了地点");
            } else if (!fallbackSearched) {
                fallbackSearched = true;
                // 第二次根据区县或城市定位（第一次没有找到地点）
                Logger.info("dingzuo", "第一次没定位到，第二次根据区县");
                if (addOrModifyShippingAddress) {
                    geocodeAddress(district, city);
                } else {
                    // In road-name mode, the city name itself serves as the search keyword.
                    geocodeAddress(city, city);
                }

            }
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // 统计
        if (firstResume && !modifyAddress) {
            StatisticsHelper.trackDevice("add_address_map");
            Logger.debug("test", "=============event_add_address_map");
        }
        firstResume = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onMapLoaded() {
        // The work after map load is posted with a 100 ms delay on a new Handler for this thread,
        // instead of running inside the map-loaded callback.
        new Handler().postDelayed(new LocationFallbackTask(this), 100);
    }


}
