/*
 * Shows a paged, pull-to-refresh list of logistics companies to pick from. loadLogistics requests
 * one page of 20 entries of the "logistics_company" type and passes the activity to a
 * CourierCompanyListCallback. refreshAdapter builds the adapter over logisticsList only once and
 * afterwards just notifies it, so the list has to be changed in place. Taps on items go to a
 * CourierCompanyItemClickListener.
 */
package com.dorsarex.ui.Order;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorsarex.adapter.LogisticsAdapter;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.OrderModel.Logistics;
import com.dorsarex.model.OrderModel.LogsiticsListPager;
import com.dorsarex.model.homePageModel.PageInfo;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.widget.XListView;
import com.dorsarex.widget.XListViewLoadListener;

import java.util.ArrayList;
import java.util.List;

public class CourierCompanyActivity extends BaseActivity implements
		XListViewLoadListener {

	@InjectView(R.id.ui_lv_courier_company)
	XListView mListview;
	/**
	 * Stays null until a page has been stored, and onLoadMore refuses to page further while it is
	 * null.
	 */
	LogsiticsListPager pager = null;
	private LogisticsAdapter adapter = null;
	List<Logistics> logisticsList = new ArrayList<Logistics>();
	PageInfo pageInfo = new PageInfo();
	private Integer pageSize = 20;
	private String bizType = "logistics_company";

	private void loadLogistics(Integer currentPage) {
		ApiClient.findLogsitics(this, bizType, pageSize, currentPage,
				new CourierCompanyListCallback(CourierCompanyActivity.this,
						CourierCompanyActivity.this));
	}

	private void initListView() {
		mListview.setDivider(null);
		mListview.setXListViewListener(this);
		mListview.setPullLoadEnable(true);
		mListview.setPullRefreshEnable(true);
		mListview.setHeaderDividersEnabled(false);
		mListview.setFooterDividersEnabled(false);
		mListview
		.setOnItemClickListener(new CourierCompanyItemClickListener(
				CourierCompanyActivity.this));

	}

	/*
	 * 加载listview显示
	 */
	final void refreshAdapter() {
		// 如果第一次刷新数据 则获取adapter
		if (adapter == null) {
			// The adapter wraps this same list object, so replacing logisticsList with a new list
			// would leave the adapter showing the old data.
			adapter = new LogisticsAdapter(this, logisticsList);
			mListview.setAdapter(adapter);
			Logger.debug("CourierCompanyActivity",
					"-----------------------------------3");
		}
		// 刷新adapter
		adapter.notifyDataSetChanged();
		Logger.debug("CourierCompanyActivity",
				"-----------------------------------4");
	}

	/*
	 * 加载完毕关闭进度条
	 */
	final void stopLoading() {
		// Both indicators are stopped, since the same call ends either a refresh or a load-more.
		mListview.stopLoadMore();
		mListview.stopRefresh();
	}

	@Override
	public void onRefresh() {
		// A pull-down refresh always starts again from page 1.
		loadLogistics(1);
	}

	@Override
	public void onLoadMore() {
		// Stops when nothing has loaded yet, or when the pages seen cover the total. For example,
		// page 3 with 20 per page gives 60, which is at least 55 items, so loading stops.
		// Otherwise the next page after pager.currentPage is requested.
		if (pager == null
				|| pageInfo.currentPage * pageInfo.pageSize >= pageInfo.totalItem) {
			stopLoading();
		} else
			loadLogistics(pager.currentPage + 1);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_courier_company);
		ButterKnife.inject(this);

		initListView();
		// The first page is requested as soon as the list is set up.
		loadLogistics(1);

	}

}
