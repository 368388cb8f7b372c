/*
 * Screen for picking an address, which it returns as JSON under "value" with RESULT_OK. onCreate
 * picks one of three starts. In shipping-address edit mode it searches for places around the
 * current location. For an account with a password it loads the user's saved addresses through
 * ApiClient. Otherwise it only shows the empty result area. Keyword searches from the edit box and
 * nearby searches both run AMap's PoiSearch asynchronously and end in onPoiSearched, which appends
 * to addressList behind BuyerAddressAdapter. Location results arrive through onAddressSelected,
 * and a city picked in HomeTownActivity changes cityName for later searches.
 */
package com.dorsarex.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;
import com.amap.api.services.poisearch.PoiSearch.Query;
import com.dorsarex.adapter.BuyerAddressAdapter;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.Address;
import com.dorsarex.model.HomeTown;
import com.dorsarex.model.MimeModel.BuyerAddress;
import com.dorsarex.model.homePageModel.PageInfo;
import com.dorsarex.service.AccountService;
import com.dorsarex.service.AddressSelectionCallback;
import com.dorsarex.service.LocationService;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.util.ContextTools;

import java.util.ArrayList;
import java.util.List;

public class SettingAddressActivity extends AppBaseActivity implements
        View.OnClickListener, OnPoiSearchListener, AddressSelectionCallback {

	@InjectView(R.id.et_asa_search_content)
	EditText editText;// 编辑框
	@InjectView(R.id.lv_asa_listview)
	ListView listview;//地址列表
	@InjectView(R.id.view_asa_search_content_clear)
	View clear;//清空按钮
	@InjectView(R.id.ll_asa_linearL)
	LinearLayout linearLayout;
	@InjectView(R.id.ui_tv_city)
	TextView tvCity;
	@InjectView(R.id.ll_asa_linearLL)
	LinearLayout resultLayout;//结果列表
	@InjectView(R.id.ui_ll_asa_my_current_address)
	LinearLayout linearLayoutCurrentAddress;//当前地址布局
	@InjectView(R.id.ui_tv_asa_error_info)
	TextView tvSearchError;

	@InjectView(R.id.tv_asa_tv)
	TextView tvNoSearchAddress ;//搜索失败提示

	private PoiSearch poiSearch;

	private PoiResult poiResult;

	private Query searchQuery;

	private PageInfo pageInfo = new PageInfo();
	List<BuyerAddress> addressList = new ArrayList<BuyerAddress>();
	BuyerAddressAdapter adapter = null;

	private boolean pending = false;
	/**
	 * This city scopes keyword searches and fills in results that have neither a province nor a
	 * city. It can stay null when neither the extra nor LocationService supplies one.
	 */
	private String cityName = null;
	String keyword = "";
	private int pageIndex = 0;

	boolean isShippingAddressEdit = false;
	boolean isShopSetting = false;
	/**
	 * This fixed code is the second Query argument of every nearby search.
	 */
	final String defaultCityCode = "120302" ;
	private Query rangeQuery = null;
	private Address currentAddress = null;
	/**
	 * Set in onCreate when no current address is known yet, so the next location result starts a
	 * nearby search instead of closing the screen.
	 */
	private boolean waitingForAddress = false;
	/**
	 * Read from the "allow_custom_address" extra. When true, an empty search still shows the
	 * result list instead of the no-result hint.
	 */
	private boolean allowCustomAddress = false;
	/**
	 * Defaults to false. When true, showResultList shows the cannot-find entry only if custom
	 * addresses are allowed.
	 */
	boolean showCannotFind = false;

	private HomeTown homeTown;

	private void showSearchingHint() {
		// The message is set before showProgress is called, with the keyword on its second line.
		loadingMessage = "正在搜索:\n" + keyword;
		showProgress(true);
	}

	public void showResultLayout() {
		resultLayout.setVisibility(View.VISIBLE);
	}

	public void showEmptyState() {
		if (allowCustomAddress) {//如果允许自定义地址
			showResultList();
		} else {
			linearLayout.setVisibility(View.VISIBLE);
			resultLayout.setVisibility(View.INVISIBLE);
			tvNoSearchAddress.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAddressSelected(Address address) {
		if (waitingForAddress) {
			searchNearby(address);
		} else {
			LocationService.getInstance(null).saveAddress(address);
			Intent intent = new Intent();
			intent.putExtra("value", JSON.toJSONString(address));
			setResult(RESULT_OK, intent);
			finish();
		}
		// Clearing the flag means a later location result, such as one from tapping the
		// current-address row, saves the address and returns it.
		waitingForAddress = false;
	}

	public void showResultList() {

		linearLayout.setVisibility(View.GONE);
		resultLayout.setVisibility(View.VISIBLE);
		adapter.notifyDataSetChanged();

		int visible = View.VISIBLE;

		// The current-address row stays hidden in shipping-address edit mode, matching onCreate.
		if (isShippingAddressEdit) {
			linearLayoutCurrentAddress.setVisibility(View.GONE);
		} else {
			linearLayoutCurrentAddress.setVisibility(View.VISIBLE);
		}

		if (showCannotFind) {
			if (!allowCustomAddress) {
				visible = View.GONE;
			}
			findViewById(R.id.cannot_find_address).setVisibility(visible);
		}
		
	}

	void searchNearby(Address address) {

		Logger.debug("SettingAddressActivity","<=============="+"doRangeSearch address = "+JSON.toJSONString(address));

		rangeQuery = new Query("", defaultCityCode, "");
		rangeQuery.setPageSize(20);
		rangeQuery.setPageNum(0);

		poiSearch = new PoiSearch(this, rangeQuery);
		LatLonPoint latLonPoint = new LatLonPoint(address.getLat(),address.getLon());
		// The search area is a circle of 3 * 1000 = 3000 metres around the address's latitude and
		// longitude, and only the first 20 places are requested.
		poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 3 * 1000));
		poiSearch.setOnPoiSearchListener(this);
		// Results arrive in onPoiSearched, the same handler that keyword searches use.
		poiSearch.searchPOIAsyn();
	}

	@Override
	public void onRequestStart() {

	}

	@Override
	public boolean isCancelled() {
		// Reports the location request as never cancelled.
		return false;
	}

	@Override
	public void onRequestEnd() {
	}

	private final TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(
			this);

	public void clearSearch() {
		editText.setText("");
		keyword = "";
		resetSearchState();
	}

	public void resetSearchState() {
		// addressList is emptied only here, while onPoiSearched appends to it.
		addressList.clear();
		adapter.notifyDataSetChanged();
		linearLayout.setVisibility(View.VISIBLE);
		resultLayout.setVisibility(View.INVISIBLE);
		tvNoSearchAddress.setVisibility(View.INVISIBLE);
	}

	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View focusedView = getCurrentFocus();
		// With no focused view there is no window token to pass, so nothing is hidden.
		if (focusedView != null) {
			imm.hideSoftInputFromWindow(focusedView.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 根据第三方的地图接口搜索地址
	 */
	protected void searchKeyword() {

		keyword = editText.getText().toString();

		showSearchingHint();

		pageIndex = 0;
		// pageIndex was just reset to 0, so each keyword search asks for the first page of 20
		// results in cityName.
		searchQuery = new Query(keyword, "", cityName);
		searchQuery.setPageSize(20);
		searchQuery.setPageNum(pageIndex);

		poiSearch = new PoiSearch(this, searchQuery);
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();

		tvSearchError.setText("\"" + keyword + "\"" + "的搜索结果");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == RESULT_OK) {
			// Request code 103 is the one used when the city label is tapped. A non-empty result
			// replaces both the label and cityName.
			if (requestCode == 103) {

				String city = intent.getStringExtra("data");
				if (city != null && city.length() > 0) {
					homeTown = JSON.parseObject(city, HomeTown.class);
					tvCity.setText(homeTown.getCity());
					cityName = homeTown.getCity();
				}

			} else if (requestCode == 100) {//选择地址完成
				String address = intent.getStringExtra("value");
				returnCustomAddress(address);
			} else if (requestCode == 104) {
				String address = intent.getStringExtra("custome_address");
				if (address != null) {
					returnCustomAddress(address);
				}
			}
		}
	}

	private void returnCustomAddress(String address) {
		// A null address leaves the screen open with no result set.
		if (address != null) {
			Intent intent = new Intent();
			intent.putExtra("value", address);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	// /////////////////////////////////////////////////////////
	// 初始化控件
	private void initListeners() {

		View view = findViewById(R.id.actionbar_normal);
		view.findViewById(R.id.actionbar_btn_back).setOnClickListener(this);
		TextView actionBarTitle = (TextView) view.findViewById(R.id.actionbar_tv_title);
		actionBarTitle.setText("设置地址");
		view.findViewById(R.id.actionbar_right_text_btn).setVisibility(View.GONE);
		view.findViewById(R.id.actionbar_right_image_btn).setVisibility(View.GONE);

		linearLayoutCurrentAddress.setOnClickListener(this);

		tvCity.setOnClickListener(this);

		// search activity
		findViewById(R.id.ll_asa_search_content_clear).setOnClickListener(this);
		editText.setOnEditorActionListener(editorActionListener);
		editText.addTextChangedListener(new SearchTextWatcher(this));
		listview.setDivider(null);
		listview.setOnItemClickListener(new AddressItemClickListener(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.actionbar_btn_back: {
			finish();
			break;
		}
		case R.id.ll_asa_search_content_clear: {
			clearSearch();
			break;
		}
		case R.id.ui_ll_asa_my_current_address: {
			LocationService locationService = LocationService.getInstance(null);
			// The location comes back through onAddressSelected. Unless onCreate is still waiting,
			// that address is saved and returned.
			locationService.requestLocation(this, false, true);
			break;
		}
		case R.id.ui_tv_city: {
			Intent intent = new Intent();
			intent.setClass(this, HomeTownActivity.class);
			startActivityForResult(intent, 103);
			break;
		}
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_address);

		Intent intent = getIntent();
		if (intent == null) {
			finish();
			return;
		}

		ButterKnife.inject(this);
		// Injection must come before initListeners, which wires up the injected views.
		initListeners();

		cityName = intent.getStringExtra("city");
		if (cityName == null) {
			LocationService locationService = LocationService.getInstance(null);
			cityName = locationService.getCity();
		}

		if (cityName != null) {
			tvCity.setText(cityName);
		}
		// The adapter is created before any search starts, because showResultList and
		// resetSearchState notify it.
		adapter = new BuyerAddressAdapter(this, addressList);
		listview.setAdapter(adapter);

		isShopSetting = intent.getBooleanExtra("shopSetting", false);
		isShippingAddressEdit = intent.getBooleanExtra("shippingAddressEdit", false);

		if (isShippingAddressEdit) {
			linearLayoutCurrentAddress.setVisibility(View.GONE);
			tvSearchError.setText("");
		}

		AccountService as = AccountService.getInstance(null);

		// In shipping-address edit mode the saved addresses are not loaded. A known current
		// address starts a nearby search at once; otherwise a location request is made and the
		// search waits for onAddressSelected.
		if (isShippingAddressEdit) {
			tvSearchError.setText("附近的地点");
			resultLayout.setVisibility(View.VISIBLE);
			LocationService ls = LocationService.getInstance(null);
			currentAddress = ls.getCurrentAddress();
			Logger.debug("SettingAddressActivity","==============mAddress = "+ JSON.toJSONString(currentAddress));
			if (currentAddress != null) {
				searchNearby(currentAddress);
			} else {
				waitingForAddress = true;
				ls.requestLocation(this, false, true);
				showSearchingHint();
			}
		} else if (as.hasPassword()) {
            ApiClient.getBuyerAddressListByUserId(this, as.getUserId(), new SettingAddressListCallback(this,this));
		} else {
			resultLayout.setVisibility(View.VISIBLE);
		}

		allowCustomAddress = intent.getBooleanExtra("allow_custom_address",false);
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocationService locationService = LocationService.getInstance(null);
        // The shared LocationService is released when the screen is destroyed.
        locationService.release();
    }

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail arg0, int arg1) {
	}

	@Override
	public void onPoiSearched(PoiResult result, int rcode) {
		Logger.debug("SettingAddressActivity","<=============="+"onPoiSearched result = "+JSON.toJSONString(result)+" rCode = "+rcode);
		dismissProgress();
		// Any nonzero code shows the failure message and leaves the list as it was.
		if (rcode != 0) {
			ContextTools.showBaseMessage(this, 1, "搜索失败");
		} else if (rcode == 27) {
			ContextTools.showBaseMessage(this, 3,
                    "网络错误");
		} else if (result == null) {
			showEmptyState();
		} else {
			poiResult = result;
			List<PoiItem> poiItems = poiResult.getPois();
			poiResult.getSearchSuggestionCitys();
			// A null POI list and an empty one both lead to showEmptyState.
			if(poiItems==null || poiItems.size()==0){
				showEmptyState();
			}else if (poiItems != null && poiItems.size() > 0) {
				for (int i = 0; i < poiItems.size(); i++) {
					BuyerAddress b = new BuyerAddress(poiItems.get(i),"");
					// Example: a place that came back with both province and city empty gets
					// cityName, such as the city picked through request 103.
					if (TextUtils.isEmpty(b.province) && TextUtils.isEmpty(b.city)){
						b.city = cityName ;
					}
					addressList.add(b);
				}
				showResultList();
			} else {
				showEmptyState();
			}
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
