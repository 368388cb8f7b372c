/*
 * Collects a delivery address in a form and hands it on to a map-based location picker. The city
 * comes from HomeTownActivity (request 1000). In shipping-address mode the district comes from
 * HomeTownDistrictActivity (request 1002) and one custom address field replaces the road, details
 * and extra fields. Each city or district change and each custom-field change calls
 * refreshNextButton, which enables the next button only when isFormComplete passes. Next opens
 * CustomLocationActivity (request 1001); a returned "custome_address" is passed back as this
 * activity's own result. With no incoming address it starts network positioning, which onDestroy
 * stops.
 */
package com.dorsarex.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.services.core.LatLonPoint;
import com.dorsarex.android.seller.R;
import com.dorsarex.model.HomeTown;
import com.dorsarex.model.MimeModel.BuyerAddress;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.widget.CustomMoreExplanationView;
import com.dorsarex.widget.ExplanationListener;

public class FillAddressActivity extends AppBaseActivity implements View.OnClickListener, ExplanationListener {

	private TextView nextButton, cityView, districtView;
	private EditText roadNameView, addressDetailsView, addressExtraView;
	private CustomMoreExplanationView customAddressView;
	/**
	 * onCreate fills this from the incoming address's latitude and longitude, and
	 * openLocationPicker forwards it as "current_position".
	 */
	LatLonPoint currentPosition;
	
	private LocationManagerProxy locationManager;
	private AMapLocationListener locationListener = new FillAddressLocationListener(this);
	private BuyerAddress buyerAddress = null;
    private boolean isModifyAddress=false;
	/**
	 * Id sent to the district picker; it holds the picked town's cityId, or its provienceId when
	 * the town has no city id, or the incoming address's selected id.
	 */
	String cityId = null;
	private boolean isShippingAddressMode=false;
	/**
	 * City name sent to the location picker as "city", which can differ from the display text in
	 * cityView (town.getCity() versus town.toString()).
	 */
	String cityName=null;
	/**
	 * Holds the custom field's text; isFormComplete and hasSameAddress refresh it.
	 * openLocationPicker sends it as "keyWords" without reading the field again, so it relies on
	 * an earlier refresh.
	 */
	private String customAddress;
	
	private void initActionBar() {
		findViewById(R.id.actionbar_btn_back).setOnClickListener(this);
		((TextView) findViewById(R.id.actionbar_tv_title)).setText(R.string.fill_address);
		nextButton = (TextView) findViewById(R.id.actionbar_right_text_btn);
		nextButton.setTextColor(getResources().getColorStateList(R.color.btn_state_clr));
		nextButton.setText(R.string.next_step);
		// Starts disabled; only refreshNextButton turns it on, once isFormComplete passes.
		nextButton.setEnabled(false);
		nextButton.setOnClickListener(this);
	}

	private void initViews() {
		findViewById(R.id.city_container).setOnClickListener(this);
		findViewById(R.id.district_container).setOnClickListener(this);
		cityView = (TextView) findViewById(R.id.city_value);
		districtView = (TextView) findViewById(R.id.district_value);
		AddressTextWatcher watcher = new AddressTextWatcher(this);
		roadNameView = (EditText) findViewById(R.id.road_name_value);
		roadNameView.addTextChangedListener(watcher);
		addressDetailsView = (EditText) findViewById(R.id.address_details_value);
		addressDetailsView.addTextChangedListener(watcher);
		addressExtraView = (EditText) findViewById(R.id.address_extra_value);
		addressExtraView.addTextChangedListener(watcher);
		
		customAddressView=(CustomMoreExplanationView) findViewById(R.id.ui_afd_edittext);
		customAddressView.setOnReturnContentListener(this);
		customAddressView.setHint(getString(R.string.hint_custom_address)); 
		customAddressView.setMaxInputSize(30);
		customAddressView.setTitle("收货地址");
	}

	/**
	 * Returns true only when the form still matches buyerAddress. View text is normalised through
	 * emptyIfBlank but the buyerAddress values are not, so a null stored value never equals the ""
	 * from an empty view.
	 */
	private boolean hasSameAddress(){
		boolean result = emptyIfBlank(cityView.getText().toString()).equals(buyerAddress.getProvinceCityValue())
			&& emptyIfBlank(districtView.getText().toString()).equals(buyerAddress.getDistrict());
		if(!result)
			return false;
		if(isShippingAddressMode){
			// Besides the comparison, this refreshes the cached customAddress that
			// openLocationPicker later sends.
			customAddress = customAddressView.getText();
			 result = customAddress.equals(buyerAddress.keyWords);
		}else{
			 // Pairs each field with the getter onCreate loaded it from: road name with
			 // otherPoiInfo, details with poiName, extra with addressDesc.
			 result = emptyIfBlank(roadNameView.getText().toString()).equals(buyerAddress.getOtherPoiInfo())
				&&emptyIfBlank(addressDetailsView.getText().toString()).equals(buyerAddress.getPoiName()) &&
				emptyIfBlank(addressExtraView.getText().toString()).equals(buyerAddress.getAddressDesc());
				
		}
		return result;
	
	}
	private void openLocationPicker() {
		Intent intent = new Intent(this, CustomLocationActivity.class);
		intent.putExtra("isModifyAddress", isModifyAddress);
		// After onCreate buyerAddress is either the parsed extra or a new BuyerAddress. HAS_POI is
		// sent only when the form still matches it.
		if (buyerAddress != null){
			if(hasSameAddress()){
				intent.putExtra("HAS_POI", true);
			}
		}
		if(isShippingAddressMode){
			intent.putExtra("addOrModifyShippingAddress", true);
			intent.putExtra("district", getDistrictText());
			intent.putExtra("keyWords", customAddress);
		}else{
			intent.putExtra("roadname", getRoadName());
			intent.putExtra("address_details", getAddressDetails());
			intent.putExtra("address_desc", getAddressExtra());
		}
		intent.putExtra("city", cityName);
		intent.putExtra("current_position", currentPosition);
		// The picker's result arrives in onActivityResult under 1001.
		startActivityForResult(intent, 1001);
	}

	private void openHomeTownPicker() {
		Intent intent = new Intent(this, HomeTownActivity.class);
		// HomeTownActivity passes this flag to ApiClient.findAllRegion; false overrides its
		// default of true.
		intent.putExtra("isAllReagion", false);
		startActivityForResult(intent, 1000);
	}

	/**
	 * Empty text is ignored, so the current city and button state stay as they were.
	 */
	final void setCityText(String cityText) {
		if (TextUtils.isEmpty(cityText)||TextUtils.isEmpty(cityText))
			return;
		this.cityView.setText(cityText);
		refreshNextButton();
	}

	final void refreshNextButton() {
		nextButton.setEnabled(isFormComplete());
	}

	/**
	 * Unlike setCityText, this accepts "", which onActivityResult uses to clear the district after
	 * a city change.
	 */
	final void setDistrictText(String cityText) {
		districtView.setText(cityText);
		refreshNextButton();
	}

	/**
	 * Any CharSequence that is not a String instance yields "", so isFormComplete treats the city
	 * as missing.
	 */
	private String getCityText() {
		CharSequence text = cityView.getText();
		if (text instanceof String)
			return (String) text;
		return "";
	}

	private String getDistrictText() {
		return districtView.getText().toString();
	}
	
	/**
	 * Returns the trimmed text, so whitespace-only input counts as empty; for example "  " gives
	 * "" and blocks the next button.
	 */
	private String getRoadName() {
		String roadName = roadNameView.getText().toString();
		if (roadName == null)
			return "";
		roadName = roadName.trim();
		if (TextUtils.isEmpty(roadName))
			return "";
		return roadName;
	}
	
	private String getAddressDetails() {
		String roadName = addressDetailsView.getText().toString();
		if (roadName == null)
			return "";
		roadName = roadName.trim();
		if (TextUtils.isEmpty(roadName))
			return "";
		return roadName;
	}

	/**
	 * The trim alone yields "" for whitespace-only input, so no separate empty check is needed.
	 */
	private String getAddressExtra() {
		String addressExtra = addressExtraView.getText().toString();
		if (addressExtra == null)
			return "";
		addressExtra = addressExtra.trim();
		return addressExtra;
	}

	/**
	 * Shipping mode needs city, district and custom address; otherwise it needs city, road name,
	 * details and extra. For example, city set with road "  " fails at getRoadName.
	 */
	private boolean isFormComplete() {
		if (TextUtils.isEmpty(getCityText()))
			return false;
		if(isShippingAddressMode){
			if(TextUtils.isEmpty(districtView.getText().toString()))
				return false;
			// Stores the text in customAddress as a side effect, and openLocationPicker sends that
			// stored value.
			customAddress = customAddressView.getText();
			if(TextUtils.isEmpty(customAddress)){
				return false;
			}
		}else{
			if (TextUtils.isEmpty(getRoadName()))
				return false;
			if (TextUtils.isEmpty(getAddressDetails()))
				return false;
			if (TextUtils.isEmpty(getAddressExtra()))
				return false;
		}
		return true;
	}

	/**
	 * Requests network ("lbs") positioning with GPS turned off; results go to locationListener.
	 */
	private void startLocating() {
		locationManager = LocationManagerProxy.getInstance(this);
		locationManager.setGpsEnable(false);
		locationManager.requestLocationData("lbs", -1, 10,
				locationListener);
	}

	/**
	 * Does nothing when no request is active, and nulls the manager so a second call also does
	 * nothing.
	 */
	final void stopLocating() {
		if (locationManager != null) {
			locationManager.removeUpdates(locationListener);
			locationManager.destroy();
		}
		locationManager = null;
	}
	
	/**
	 * Typing in the custom address view re-evaluates the next button.
	 */
	@Override
	public void onExplanationChanged(String arg0) {
		refreshNextButton();
	}

	/**
	 * Maps null or "" to "" but does not trim, so "  " is returned unchanged.
	 */
	public String emptyIfBlank(String s) {
		return TextUtils.isEmpty(s) ? "" : s;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1000) {
			if (resultCode == Activity.RESULT_OK) {
				String dataString = data.getStringExtra("data");
				if (!TextUtils.isEmpty(dataString)) {
					HomeTown town = JSON.parseObject(dataString, HomeTown.class);
					if (town != null) {
						String city = town.toString();
						// cityName is updated even when the picked city matches the shown one.
						cityName=town.getCity();
						String selectCity=emptyIfBlank(cityView.getText().toString());
						// Runs only when the display text changes, because the old district
						// belongs to the previous city and must be cleared.
						if(!selectCity.equals(city)){
							setCityText(city);
							setDistrictText("");
							cityId=town.cityId;
							// A province without cities comes back from HomeTownActivity carrying
							// only province fields, so its province id serves as the district
							// lookup id.
							if(cityId==null){
								cityId=town.provienceId;
							}
						}
					}
				}
			}
		} else  if(requestCode == 1001) {
			if (resultCode == Activity.RESULT_OK) {
				String custome_address = data.getStringExtra("custome_address");
				// Without this extra the form stays open; with it the address goes back to this
				// activity's caller.
				if(custome_address!=null){
					Intent retIntent=new Intent();
					retIntent.putExtra("custome_address", custome_address);
					setResult(RESULT_OK, retIntent);
					finish();
				}
			}
		}else if(requestCode == 1002){
			if(resultCode == Activity.RESULT_OK){
				String districtname = data.getStringExtra("value");
				setDistrictText(districtname);
			}
		}

	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_btn_back:
			finish();
			break;
		case R.id.actionbar_right_text_btn:
			openLocationPicker();
			break;
		case R.id.city_container:
			openHomeTownPicker();
			break;
		case R.id.district_container:
			// Without a city id, tapping the district row does nothing.
			if (cityId != null){
				Intent intent = new Intent(this, HomeTownDistrictActivity.class);
				intent.putExtra("selectedId", cityId);
				startActivityForResult(intent, 1002);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fill_address);
        isModifyAddress=getIntent().getBooleanExtra("isModifyAddress", false);
		initActionBar();
		initViews();
		// When this is null, the else branch below starts locating and uses a new BuyerAddress, so
		// later code never sees null.
		buyerAddress = JSON.parseObject(getIntent().getStringExtra("buyerAddress"), BuyerAddress.class);
		isShippingAddressMode = getIntent().getBooleanExtra("addOrModifyShippingAddress",false);
		// Shows the district row and the custom field, and hides the road and details block.
		if(isShippingAddressMode){
			findViewById(R.id.district_container).setVisibility(View.VISIBLE);
			findViewById(R.id.ui_ll_roadname_address_detail).setVisibility(View.GONE);
			customAddressView.setVisibility(View.VISIBLE);
		}
		if (buyerAddress != null) {
			String city = buyerAddress.getProvinceCityValue();
			cityName=buyerAddress.getSelectedCity();
			setCityText(city);
			districtView.setText(buyerAddress.getDistrict());
			roadNameView.setText(buyerAddress.getOtherPoiInfo());
			addressDetailsView.setText(buyerAddress.getPoiName());
			addressExtraView.setText(buyerAddress.getAddressDesc());
			currentPosition=new LatLonPoint(buyerAddress.getLat(),buyerAddress.getLon());
			
			cityId=buyerAddress.getSelectedId();
			customAddressView.setText(buyerAddress.keyWords);
			// setCityText already refreshed the button, but before the other fields were filled,
			// so the check runs again with the full form.
			refreshNextButton();
			
		} else {
			startLocating();
			this.buyerAddress = new BuyerAddress();
		}
	}

	@Override
	protected void onDestroy() {
		stopLocating();
		super.onDestroy();
	}

}
