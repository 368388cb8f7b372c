/*
 * Lets the seller reorder their dishes and save that order. Pages of 10 items are requested with
 * sortType and handled by SortShowcaseListCallback; the adapter runs in edit mode and calls
 * onMoveRequested to swap an item with a neighbour. Save sends the goods ids of every loaded item
 * in current list order through sortGoods, so only pages already loaded are part of the saved
 * order.
 */
package com.dorsarex.ui.chef;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorsarex.adapter.ChefGoodsAdapter;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.ChefModel.QueryGoodsInfo;
import com.dorsarex.model.homePageModel.PageInfo;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.widget.MovePositionListener;
import com.dorsarex.widget.XListView;
import com.dorsarex.widget.XListViewLoadListener;

import java.util.ArrayList;
import java.util.List;

public class SortShowcaseActivity extends AppBaseActivity
	implements View.OnClickListener, MovePositionListener, XListViewLoadListener
{
	XListView listView = null;

	private Long shopId = null;

	/**
	 * Sent as the sort argument of queryMgrGoods, where the goods screen passes null.
	 */
	private Integer sortType = 1; // 排序属性

	PageInfo pageInfo = new PageInfo();

	List<QueryGoodsInfo> goodsList = new ArrayList<QueryGoodsInfo>();

	private ChefGoodsAdapter goodsAdapter = null;

	/**
	 * Prompt above the list, first filled from show_case_prompt with argument 0.
	 */
	TextView tipText = null;

	private View emptyView = null;

	/**
	 * Only page 1 shows the progress indicator.
	 */
	private void loadGoods(Integer pageNumber)
	{
		if (1 == pageNumber)
		{
			showProgress();
		}
		ApiClient.queryMgrGoods(this, sortType, 10, pageNumber, new SortShowcaseListCallback(this, this));
	}

	private void initViews()
	{
		View actionBar = (View) findViewById(R.id.chef_goods_manage_actionbar);
		actionBar.findViewById(R.id.actionbar_btn_back).setOnClickListener(this);
		((TextView) actionBar.findViewById(R.id.actionbar_tv_title)).setText("排序及拿手菜");

		TextView rightTV = (TextView) actionBar.findViewById(R.id.actionbar_right_text_btn);
		rightTV.setOnClickListener(this);
		rightTV.setText("保存");
		rightTV.setVisibility(View.VISIBLE);

		actionBar.findViewById(R.id.actionbar_right_image_btn).setVisibility(View.GONE);

		emptyView = (View) findViewById(R.id.ui_ll_nogoods);

		// 加载列表
		listView = (XListView) findViewById(R.id.list_activity);
		listView.setVisibility(View.VISIBLE);
		listView.setDivider(null);
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(false);
		View vv = getLayoutInflater().inflate(R.layout.view_13dp_height, listView, false);
		listView.addHeaderView(vv, null, false);

		// The tip text sits inside the tip container, so it is found through that view.
		tipText = (TextView) findViewById(R.id.btn_show_showcase_tip).findViewById(R.id.ui_tv_cwdv_tv1);
		tipText.setText(getString(R.string.show_case_prompt, 0));
	}

	/**
	 * Creates the adapter once in edit and selectable mode, with this activity as move listener
	 * and status colours off, then shows either the list or the empty view depending on goodsList.
	 */
	final void refreshAdapter()
	{
		if (goodsAdapter == null)
		{
			goodsAdapter = new ChefGoodsAdapter(this, this, null, goodsList);
			listView.setAdapter(goodsAdapter);
			goodsAdapter.setEditMode(true);
			goodsAdapter.setSelectable(true);
			goodsAdapter.setStatusColored(false);
			Logger.debug("SortShowcaseActivity", "-----------------------------------3");
		}

		if (goodsList.size() > 0)
		{
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
		else
		{
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}

		goodsAdapter.notifyDataSetChanged();
		Logger.debug("SortShowcaseActivity", "-----------------------------------4");
	}

	final void finishLoading()
	{
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/**
	 * Swaps the item at position with the one below when isDown, else the one above; e.g. moving
	 * index 2 down exchanges items 2 and 3. The neighbour index must lie inside goodsList or get
	 * throws. markWindowGoods runs before the redraw.
	 */
	@Override
	public void onMoveRequested(int position, boolean isDown)
	{
		QueryGoodsInfo f1 = goodsList.get(position);
		if (isDown)
		{
			QueryGoodsInfo f2 = goodsList.get(position + 1);

			goodsList.set(position, f2);
			goodsList.set(position + 1, f1);
		}
		else
		{
			QueryGoodsInfo f2 = goodsList.get(position - 1);

			goodsList.set(position, f2);
			goodsList.set(position - 1, f1);
		}

		if (goodsAdapter != null)
		{
			goodsAdapter.markWindowGoods();
		}
		goodsAdapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh()
	{
		loadGoods(1);
	}

	@Override
	public void onLoadMore()
	{
		// Same paging rule as the goods screen: stop once currentPage times pageSize reaches
		// totalItem.
		if (pageInfo.currentPage * pageInfo.pageSize >= pageInfo.totalItem)
		{
			finishLoading();
			return;
		}
		loadGoods(pageInfo.currentPage + 1);
	}

	@Override
	public void onClick(View v)
	{

		switch (v.getId())
		{
		case R.id.actionbar_btn_back:
			this.finish();
			break;
		case R.id.actionbar_right_text_btn:
			// An empty list is refused with an error toast; otherwise ids are collected in display
			// order, index 0 first.
			if (goodsList == null || goodsList.size() == 0)
			{
				showErrorToast("当前无菜品，无需保存");
				return;
			}

			List<Long> ids = new ArrayList<Long>();
			int count = goodsList.size();
			for (int i = 0; i < count; i++)
			{
				ids.add(goodsList.get(i).goodsId);
			}
			// SortShowcaseSaveCallback handles the reply; no progress indicator is shown for the
			// save.
			ApiClient.sortGoods(this, ids, new SortShowcaseSaveCallback(this, this));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_sort_showcase);

		initViews();

		// The first page loads once here and onResume does not reload, so local reordering
		// survives leaving and returning to the screen.
		loadGoods(1);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}
}
