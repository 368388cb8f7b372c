/*
 * Lists shop reviews ten per page with pull-to-refresh and load-more, requested through
 * queryShopEvaList with replies handled by LunchEvaluationCallback. onCreate must run initViews
 * before the adapter is attached, and reads the shop id before the first request. onActivityResult
 * patches one review's shop reply in place from the returned result instead of reloading the list.
 */
package com.dorsarex.ui.chef;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.adapter.EvaluationAdapter;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.model.homePageModel.EvaInfo;
import com.dorsarex.model.homePageModel.PageInfo;
import com.dorsarex.service.AccountService;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.util.ContextTools;
import com.dorsarex.widget.XListView;
import com.dorsarex.widget.XListViewLoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 午餐菜品评价列表
 */
public class LunchEvaluationListActivity extends AppBaseActivity implements View.OnClickListener, XListViewLoadListener {

	/**
	 * Paging state read by onLoadMore to decide whether another page exists.
	 */
	PageInfo pageInfo = new PageInfo();

	XListView listView = null;
	EvaluationAdapter evaAdapter = null;
	List<EvaInfo> evaList = new ArrayList<EvaInfo>();
	LinearLayout emptyLayout;
	private Integer shopId = null;

	private boolean firstResume = true;

	/**
	 * Page counter reset by refresh and raised by load-more; the request itself uses
	 * pageInfo.currentPage plus one.
	 */
	int page = 1;

	private void loadEvaList(Integer pageNumber) {
		ApiClient.queryShopEvaList(this, shopId, 10, pageNumber, new LunchEvaluationCallback(this, this));
	}

	private void initViews() {
		findViewById(R.id.actionbar_btn_back).setOnClickListener(this);
		((TextView) findViewById(R.id.actionbar_tv_title)).setText("我的评价");

		listView = (XListView) findViewById(R.id.lv_lunch_listview);
		listView.setDivider(null);
		listView.setXListViewListener(this);

		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(false);
		emptyLayout = (LinearLayout) findViewById(R.id.lay_empty);
	}

	final void finishLoading() {
		listView.stopLoadMore();
		listView.stopRefresh();
	}

	/**
	 * This and showListView swap list and placeholder visibility so exactly one of them shows.
	 */
	public void showEmptyView() {
		listView.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
	}

	public void showListView() {
		listView.setVisibility(View.VISIBLE);
		emptyLayout.setVisibility(View.GONE);
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadEvaList(page);
	}

	@Override
	public void onLoadMore() {
		// No more pages once currentPage times pageSize reaches totalItem, e.g. 2 times 10 is 20
		// with 20 reviews; a message then says there are no more reviews.
		if (pageInfo.currentPage * pageInfo.pageSize >= pageInfo.totalItem) {
			// 没有更多了
			finishLoading();
			ContextTools.showBaseMessage(this, 2, "没有更多评价");
			return;
		}
		++page;
		loadEvaList(pageInfo.currentPage + 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result for this request code carrying data is handled; eval_id names
		// the review, -1 when the extra is absent.
		if (requestCode == 0x1AF9 && resultCode == RESULT_OK && data != null) {
			long evalId = data.getLongExtra("eval_id", -1);
			if (evaList != null) {
				boolean changed = false;
				// Finds the first review with that id, replaces its shopReply with the reply extra
				// parsed from JSON by fastjson, and redraws only if a match was found.
				for (EvaInfo one : evaList) {
					if (one.evaId.longValue() == evalId) {
						String replyJson = data.getStringExtra("reply");
						one.shopReply = JSON.parseObject(replyJson, EvaInfo.EvalReplyInfo.class);
						changed = true;

						break;
					}
				}

				if (changed) {
					evaAdapter.notifyDataSetChanged();
				}
			}
		}
		// The superclass still receives every result, handled here or not.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.actionbar_btn_back:
			finish();
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_lunch_evaluation_list);
		initViews();
		showProgress();

		// The shop id is read before the first loadEvaList, which sends it.
		shopId = AccountService.getInstance(this).getShopId();
		// The adapter wraps evaList directly, so changes to it show after notifyDataSetChanged.
		evaAdapter = new EvaluationAdapter(this, evaList);
		listView.setAdapter(evaAdapter);

		loadEvaList(1);
	}

	@Override
	protected void onPause() {
		super.onPause();

		de.greenrobot.event.EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (firstResume) {
		}
		firstResume = false;
	}
}
