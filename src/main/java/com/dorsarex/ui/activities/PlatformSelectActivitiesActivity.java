/*
 * Lists the platform activities a shop can join, as a paged pull-to-refresh list. onCreate reads
 * the activity type and host from the launching intent and the shop id from AccountService, then
 * loads page 1. onResume reloads page 1 on every later return. Page data comes back through
 * PlatformActivitiesCallback, which is built with this activity; the class itself only reads
 * pageInfo to decide whether another page exists. Tapping an item opens its details page for a
 * result; an OK result triggers an audit-status request for the shop.
 */
package com.dorsarex.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorsarex.adapter.OnIdActionListener;
import com.dorsarex.adapter.OnSelectListener;
import com.dorsarex.adapter.PlatformActivityAdapter;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.enums.SourcePlatform;
import com.dorsarex.enums.UsageScene;
import com.dorsarex.model.ActivityModel.PlatformActivtiesInfo;
import com.dorsarex.model.homePageModel.PageInfo;
import com.dorsarex.service.AccountService;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.ui.common.WebViewActivity;
import com.dorsarex.util.ContextTools;
import com.dorsarex.widget.XListView;
import com.dorsarex.widget.XListViewLoadListener;
import com.dorsarex.analytics.tracking.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class PlatformSelectActivitiesActivity extends BaseActivity implements View.OnClickListener, OnIdActionListener, OnSelectListener,
		XListViewLoadListener {
	/**
	 * Stays null when AccountService has no shop id, and is passed to the API as is.
	 */
	private Long shopId = null;

	XListView activityListView = null;
	PageInfo pageInfo = new PageInfo();
	/**
	 * The adapter is built on this list, so its contents must be changed in place, followed by
	 * updateList.
	 */
	List<PlatformActivtiesInfo> activities = new ArrayList<PlatformActivtiesInfo>();
	private PlatformActivityAdapter adapter = null;
	
	// 活动位置
	private Integer selectedPosition = null;
	Long selectedId = null;
	
	/**
	 * False until the first onResume, so the load already started in onCreate is not repeated.
	 */
	private boolean hasResumed = false;

	UsageScene activityType = null;
	SourcePlatform hostType = null;
	
	private View emptyLayout = null;
	private ImageButton emptyImageButton = null;
	private TextView emptyTextView = null;
	
	/**
	 * 加载平台活动在数据。
	 */
	private void loadActivities(Integer page) {
		Logger.debug("PlatformSelectActivitiesActivity", "mShopId = " + shopId +" pageIndex = " + page);

		// Pages are requested 10 at a time; activityType must have come in with the intent because
		// its code is sent with every request.
		ApiClient.getPlatformActivityList(this, activityType.getCode(), shopId, 10, page, new PlatformActivitiesCallback(this, this));
	}

	private void initViews() {
		emptyLayout = findViewById(R.id.layout_empty);
		emptyImageButton = (ImageButton) findViewById(R.id.imv_empty);
		emptyImageButton.setOnClickListener(this);
		emptyTextView = (TextView) findViewById(R.id.tv_empty);
		
		activityListView = (XListView) findViewById(R.id.list_activity);
		activityListView.setVisibility(View.VISIBLE);
		activityListView.setDivider(null);
		activityListView.setXListViewListener(this);
		activityListView.setPullRefreshEnable(true);
		activityListView.setPullLoadEnable(true);
		activityListView.setHeaderDividersEnabled(false);
		activityListView.setFooterDividersEnabled(false);
	}

	final void updateList() {
		// The adapter is created once and bound to activities; later calls only notify it.
		if (adapter == null) {
			adapter = new PlatformActivityAdapter(this, this, this, activities);
			activityListView.setAdapter(adapter);
		}
		adapter.notifyDataSetChanged();
		
		updateEmptyView();
	}
	
	
	private void updateEmptyView(){
		// The placeholder is shown whenever the list is empty, including after a refresh that
		// returns nothing.
		if(activities.size() == 0){
			emptyImageButton.setBackgroundResource(R.drawable.empty_platform_activities);
			emptyTextView.setText(getString(R.string.empty_platform_activity));
			
	        emptyLayout.setVisibility(View.VISIBLE);
		}
		else{
			emptyLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Both the pull-down and the load-more indicators are stopped, whichever one was active.
	 */
	final void finishLoading() {
		activityListView.stopRefresh();
		activityListView.stopLoadMore();
	}

	@Override
	public void onItemAction(int position, Long action) {
		// The tapped position and id are kept so they are available when the details page returns
		// its result.
		selectedPosition = position;
		selectedId = action;
		
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("data", activities.get(position).activityDetailsUrl);
		intent.putExtra("fromSelectPlatformActivity", true); // 用于区分从哪个Acitivity启动webview的。
		// Request code 1000 is the one onActivityResult acts on.
		startActivityForResult(intent, 1000);
	}

	@Override
	public void onSelectionChanged(int position, Long selectItem) {
		ContextTools.goToWebUrl(this, activities.get(position).activityDetailsUrl);
	}

	@Override
	public void onRefresh() {
		Logger.debug("PlatformSelectActivitiesActivity", "=================onRefresh");

		loadActivities(1);
	}

	@Override
	public void onLoadMore() {
		Logger.debug("PlatformSelectActivitiesActivity", "=================onLoadMore");

		// No request is made once all items are loaded. For example, page 2 of size 10 with 20
		// items stops; with 23 items, page 3 is requested.
		if (pageInfo.currentPage * pageInfo.pageSize >= pageInfo.totalItem) {
			finishLoading();
		} else {
			loadActivities(pageInfo.currentPage + 1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only an OK result from the details page started in onItemAction triggers the
		// audit-status request, with a loading dialog shown while it runs.
		if (resultCode == RESULT_OK && requestCode == 1000) {
			showLoadingDialog();

			ApiClient.getShopAuditStatus(this, shopId, new PlatformAuditCallback(this, this));
		}

	}

	@Override
	public void onClick(View v) {
		// Only the action-bar back button is handled; it closes the screen.
		switch (v.getId()) {
			case R.id.actionbar_btn_back:
				this.finish();
				break;
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mToastMsg = "";

		setContentView(R.layout.activity_platform_activities_select);

		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				activityType = (UsageScene) bundle.get("key_intent_activity_enum_type");
				hostType = (SourcePlatform) bundle.get("key_intent_activity_host_enum_type");
			}
		}

		// The shop id comes from the account singleton and is converted from Integer to Long only
		// when present.
		Integer id = AccountService.getInstance(null).getShopId(); // 获取当前shopId
		if (id != null)
			shopId = id.longValue();

		initViews();
		// Views must be initialised before the first load so the list and empty view exist when
		// data arrives.
		loadActivities(1);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * 初次 进入以后onResume不掉用 发起请求 再次back时发起请求
	 */
	@Override
	protected void onResume() {
		super.onResume();

		if (hasResumed ) {
			loadActivities(1);
		}
		
		hasResumed = true;
	}
}
