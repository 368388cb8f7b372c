/*
 * Shows the chef's authentication summary. It fetches the summary from the server and fills four
 * rows with text and status colors, plus the done and undone counts and a list of HTML tips.
 * Tapping real name, kitchen facilities or health opens a detail screen for a result; tapping food
 * safety opens a web page. The summary is fetched again on the first resume, when a detail screen
 * returns RESULT_OK, and on the resume after the food-safety page.
 */
package com.dorsarex.ui.authentication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.util.ContextTools;
import com.dorsarex.widget.FormNormal;

/**
*厨师认证
 */
public class ChefAuthenticationActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Request codes tell the three detail screens apart in onActivityResult; an OK result from any
	 * of them fetches the summary again.
	 */
	private static final int REQUEST_FOR_TRUE_NAME = 200;
	private static final int REQUEST_FOR_PLACE_FACILITIES = 201;
	private static final int REQUEST_FOR_HEALTH = 202;
	
	private TextView tvOver;
	private TextView tvNotOver;
	private FormNormal fnTrueName;
	private FormNormal fnPlaceFacilities;
	private FormNormal fnFoodSafety;
	private FormNormal fnHealth;
	private LinearLayout llTipList;
	
	AuthBriefInfo mAuthBriefInfo;
	/**
	 * True at start and set again after opening the food-safety page, so the next onResume fetches
	 * once.
	 */
	private boolean mRefreshData = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chef_authentication);
		init();
	}

	@Override
	protected void onResume() {
		if (mRefreshData) {
			// The flag is cleared before fetching, so later resumes do not fetch again unless
			// something sets it.
			mRefreshData = !mRefreshData;
			getAuthBrief();
		}
		super.onResume();
	}

	private void getAuthBrief() {
		// Only success is overridden; failure is left to ApiUICallback. The result replaces
		// mAuthBriefInfo before setData redraws the screen.
		ApiClient.getAuthBrief(this, new ApiUICallback(this){
			@Override
			public void onSuccess(ApiResponse response, Object extra,
					Object resultObj) {
				super.onSuccess(response, extra, resultObj);
				mAuthBriefInfo = (AuthBriefInfo) resultObj;
				setData();
			}
			
		});
	}

	private void init() {
		tvOver = (TextView) findViewById(R.id.tv_over);
		tvNotOver = (TextView) findViewById(R.id.tv_not_over);
		fnTrueName = (FormNormal) findViewById(R.id.fn_true_name_auth);
		fnPlaceFacilities = (FormNormal) findViewById(R.id.fn_place_facilities_auth);
		fnFoodSafety = (FormNormal) findViewById(R.id.fn_food_safety_auth);
		fnHealth = (FormNormal) findViewById(R.id.fn_health_auth);
		llTipList = (LinearLayout) findViewById(R.id.tip_list);
	}

	/**
	 * Does nothing until a summary has arrived. Click listeners are attached only here, so the
	 * rows do not respond before the first successful fetch.
	 */
	final void setData() {
		if (null != mAuthBriefInfo) {
			tvOver.setText("已完成 " + String.valueOf(mAuthBriefInfo.doneNumber));
			tvNotOver.setText("未完成 " + String.valueOf(mAuthBriefInfo.undoneNumber));

			fnTrueName.setTextWithColor(mAuthBriefInfo.shiMingRenZhen, mAuthBriefInfo.getRealNameClrResId());
			fnPlaceFacilities.setTextWithColor(mAuthBriefInfo.areaValid, mAuthBriefInfo.getPlaceClrResId());
			fnFoodSafety.setTextWithColor(mAuthBriefInfo.signType, mAuthBriefInfo.getSignClrResId());
			fnHealth.setTextWithColor(mAuthBriefInfo.healthVaild, mAuthBriefInfo.getHealthClrResId());
			
			fnTrueName.setOnClickListener(this);
			fnPlaceFacilities.setOnClickListener(this);
			fnFoodSafety.setOnClickListener(this);
			fnHealth.setOnClickListener(this);
			
			
			// Old tips are removed first because setData runs on every fetch, and adding without
			// removing would repeat them.
			llTipList.removeAllViews();
			if (null != mAuthBriefInfo.identifyNoticeList){
				for (String strTip : mAuthBriefInfo.identifyNoticeList){
					AuthDiscribeView discribeView = new AuthDiscribeView(this);
					discribeView.setValue(strTip);
					llTipList.addView(discribeView);
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than OK leaves the summary as it was.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_FOR_TRUE_NAME:
				getAuthBrief();
				break;
			case REQUEST_FOR_PLACE_FACILITIES:
				getAuthBrief();
				break;
			case REQUEST_FOR_HEALTH:
				getAuthBrief();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Each detail screen gets its own type code from the summary under the auth_subtype extra.
		Intent intent = null;
		switch(v.getId()) {
		case R.id.fn_true_name_auth:
			if (null != mAuthBriefInfo) {
				intent = new Intent(this, TrueNameAuthActivity.class);
				intent.putExtra("auth_subtype", mAuthBriefInfo.verifieType);
				startActivityForResult(intent, REQUEST_FOR_TRUE_NAME);
			}
			break;
		case R.id.fn_place_facilities_auth:
			if (null != mAuthBriefInfo) {
				intent = new Intent(this, SitefacilitiesActivity.class);
				intent.putExtra("auth_subtype", mAuthBriefInfo.areaValidType);
				startActivityForResult(intent, REQUEST_FOR_PLACE_FACILITIES);
			}
			break;
		case R.id.fn_food_safety_auth:
			// Food safety opens a web page that returns no result, so mRefreshData is set and
			// onResume fetches again on return. An empty URL does nothing.
			if (null != mAuthBriefInfo && !TextUtils.isEmpty(mAuthBriefInfo.credibleSafetyUrl)) {
				ContextTools.goToWebViewWithCookies((Context) this, mAuthBriefInfo.credibleSafetyUrl);
				mRefreshData = true;
			}
			break;
		case R.id.fn_health_auth:
			if (null != mAuthBriefInfo) {
				intent = new Intent(this, HealthCertificateActivity.class);
				intent.putExtra("auth_subtype", mAuthBriefInfo.healthVaildType);
				startActivityForResult(intent, REQUEST_FOR_HEALTH);
			}
			break;
		default:
			
			break;
		}
	}
}
