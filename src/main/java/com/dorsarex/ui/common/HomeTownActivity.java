/*
 * Lets the user pick a province and then a city, returning the choice as a JSON HomeTown under
 * "data" with RESULT_OK. Provinces load through ApiClient.findAllRegion into
 * HomeTownProvinceCallback. onIndexSelected either finishes at once for a province without cities
 * or stacks HomeTownCityFragment over the list. onHomeTownSelected finishes with whatever town it
 * receives.
 */
package com.dorsarex.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.HomeTown;
import com.dorsarex.model.Province;
import com.dorsarex.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeTownActivity extends BaseActivity implements HomeTownSelectListener, ProvinceSelectListener {
	
	HomeTownProvinceFragment provinceFragment;
	/**
	 * onIndexSelected reads from this list using the tapped position, so it must be set before any
	 * tap.
	 */
	List<Province> provinces;
	boolean allRegion = true;
	
	private void finishWithTown(HomeTown town) {
		// A null town leaves the activity open with no result set.
		if (town == null) return;
		Intent intent = new Intent();
		intent.putExtra("data", JSON.toJSONString(town));
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	public void onIndexSelected(int position) {
		Province province = provinces.get(position);
		// A null or empty city list means the province is the final choice; the town then carries
		// only province name and id.
		if(province.cityList == null || province.cityList.size() == 0){
			HomeTown town = new HomeTown();
			town.provience = province.name;
			town.provienceId = province.id;
			finishWithTown(town);
		}else {
			HomeTownCityFragment f = new HomeTownCityFragment();
			android.support.v4.app.FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
			transaction.add(R.id.ui_hometown_select_container, f);
			// The back stack lets Back return to the province list instead of closing the
			// activity.
			transaction.addToBackStack((String) null);
			transaction.commitAllowingStateLoss();
			Bundle b = new Bundle();
			// The city fragment gets the whole province as JSON under "selected_province".
			b.putString("selected_province", JSON.toJSONString(provinces.get(position)).toString());
			f.setArguments(b);
		}
	}

	@Override
	public void onHomeTownSelected(HomeTown town) {
		finishWithTown(town);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_home_town);
		
		// Defaults to true when the extra is absent; FillAddressActivity passes false.
		allRegion = this.getIntent().getBooleanExtra("isAllReagion", true);
		provinceFragment = (HomeTownProvinceFragment) this.getSupportFragmentManager().findFragmentById(R.id.ui_hometown_select_container);
		new ArrayList<Province>();
		// Provinces load asynchronously and HomeTownProvinceCallback receives the result.
		ApiClient.findAllRegion(this.getApplicationContext(), allRegion, new HomeTownProvinceCallback(this, this));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Logger.debug("App.HomeTownActivity", "=============onSaveInstanceState");
	}
}
