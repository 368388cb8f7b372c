/*
 * Shows the seller's dishes in a pull-to-refresh list and lets each one be edited, put on or taken
 * off sale, or deleted. onResume loads page 1 through loadGoodsPage, whose reply goes to
 * GoodsListCallback, and onLoadMore requests further pages until pageInfo says none are left.
 * Tapping a row calls onSelectionChanged, which records the row and opens a four-entry menu; the
 * menu listeners call handleAction, which starts server requests whose callbacks end in
 * onModifyStatusSuccess or removeGoods. Both of those rely on selectedPosition still naming the
 * row the menu was opened for.
 */
package com.dorsarex.ui.chef;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorsarex.adapter.ChefGoodsAdapter;
import com.dorsarex.adapter.OnSelectListener;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.enums.GoodsSaleStatus;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.ChefModel.QueryGoodsInfo;
import com.dorsarex.model.homePageModel.PageInfo;
import com.dorsarex.service.AccountService;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.ui.UiNavigator;
import com.dorsarex.ui.goods.AddGoodsActivity;
import com.dorsarex.util.ContextTools;
import com.dorsarex.widget.XListView;
import com.dorsarex.widget.XListViewLoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的商品
 */
public class ChefGoodsManageActivity extends AppBaseActivity
	implements View.OnClickListener, OnSelectListener, XListViewLoadListener
{
	XListView listView = null;

	private Long shopId = null;

	/**
	 * Paging state read by onLoadMore: currentPage, pageSize and totalItem decide whether another
	 * page exists.
	 */
	PageInfo pageInfo = new PageInfo();

	/**
	 * Backing list handed to the adapter in refreshAdapter; changes here appear only after
	 * notifyDataSetChanged.
	 */
	List<QueryGoodsInfo> goodsList = new ArrayList<QueryGoodsInfo>();

	private ChefGoodsAdapter goodsAdapter = null;

	private View emptyLayout = null;
	private ImageButton emptyImage = null;
	private TextView emptyText = null;
	private Button actionButton = null;

	/**
	 * Index of the last tapped row, -1 until a row is tapped; handleAction, onModifyStatusSuccess
	 * and removeGoods all index goodsList with it.
	 */
	private int selectedPosition = -1;

	/**
	 * Id of the last tapped item, used for the edit screen, the status change and the delete
	 * request.
	 */
	Long lastGoodsId = null;

	private AlertDialog actionDialog = null;
	/**
	 * Menu for items on sale (edit, take down, delete, cancel); the tapped index goes straight to
	 * handleAction, so this order must match its cases 0 to 3.
	 */
	final String[] editMenuItems = new String[] { "编辑", "下架", "删除", "取消" };
	/**
	 * Menu for items off sale, same order except index 1 means put on sale.
	 */
	final String[] editMenuItemsUp = new String[] { "编辑", "上架", "删除", "取消" };

	/**
	 * Sale status of the last tapped item, set in onSelectionChanged; handleAction and
	 * onModifyStatusSuccess branch on this pre-change value.
	 */
	private GoodsSaleStatus goodsStatus = GoodsSaleStatus.STATUS_NONE;
	/**
	 * Set by BookSwitchCallback and passed to the add and edit goods screens; stays false until
	 * that request succeeds.
	 */
	boolean bookSwitch = false;

	/**
	 * Requests one page of 10 items; only page 1 shows the progress indicator, so loading more
	 * keeps the list usable. The null slot is where SortShowcaseActivity passes its sort type.
	 */
	void loadGoodsPage(Integer pageNumber)
	{
		if (1 == pageNumber)
		{
			showProgress();
		}
		ApiClient.queryMgrGoods(this, null, 10, pageNumber, new GoodsListCallback(this, this));
	}

	/**
	 * When shown, the placeholder also gets its image, an add-a-dish prompt and a hidden action
	 * button; the list itself is not hidden here.
	 */
	private void showEmptyView(boolean isShow)
	{
		if (isShow)
		{
			emptyLayout.setVisibility(View.VISIBLE);
			emptyImage.setBackgroundResource(R.drawable.empty_down);
			emptyImage.setClickable(false);
			emptyText.setText("你还没有菜品，赶快去添加");
			actionButton.setVisibility(View.GONE);
		}
		else
		{
			emptyLayout.setVisibility(View.GONE);
		}
	}

	private void loadBookSwitch()
	{
		ApiClient.getBookSwitch(this, new BookSwitchCallback(this));
	}

	// 加载UI
	private void initViews()
	{
		View actionBar = (View) findViewById(R.id.chef_goods_manage_actionbar);
		actionBar.findViewById(R.id.actionbar_btn_back).setOnClickListener(this);
		((TextView) actionBar.findViewById(R.id.actionbar_tv_title)).setText("我的菜品");

		actionBar.findViewById(R.id.actionbar_right_text_btn).setVisibility(View.VISIBLE);
		((TextView) actionBar.findViewById(R.id.actionbar_right_text_btn)).setText("排序及拿手菜");
		findViewById(R.id.actionbar_right_text_btn).setOnClickListener(this);

		findViewById(R.id.ui_ll_pc_add_goods).setOnClickListener(this);

		emptyLayout = (View) findViewById(R.id.layout_empty);
		emptyLayout.setOnClickListener(this);
		emptyImage = (ImageButton) findViewById(R.id.imv_empty);
		emptyImage.setOnClickListener(this);
		emptyText = (TextView) findViewById(R.id.tv_empty);
		actionButton = (Button) findViewById(R.id.btn_action);
		actionButton.setOnClickListener(this);

		// 加载列表
		listView = (XListView) findViewById(R.id.list_activity);
		listView.setVisibility(View.VISIBLE);
		listView.setDivider(null);
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(false);
		// A 13dp spacer header, added as not selectable, sits above the first row.
		View vv = getLayoutInflater().inflate(R.layout.view_13dp_height, listView, false);
		listView.addHeaderView(vv, null, false);

		// 初始化添加菜品弹窗
		View viewAddGoodsLayout = LayoutInflater.from(this).inflate(R.layout.my_goods_popup_window, null);
		// This popup layout is only inflated to wire its add and sort rows to onClick; nothing
		// here attaches it to a window.
		viewAddGoodsLayout.findViewById(R.id.ui_ll_popw_add_goods).setOnClickListener(this);
		viewAddGoodsLayout.findViewById(R.id.ui_ll_popw_showcase_sort).setOnClickListener(this);

		// Starts with the placeholder hidden; refreshAdapter decides once data has arrived.
		showEmptyView(false);
	}

	/**
	 * Builds the adapter on first call in read-only mode with status colours and this activity as
	 * select listener, then syncs the empty placeholder with goodsList and redraws.
	 */
	final void refreshAdapter()
	{
		if (goodsAdapter == null)
		{
			goodsAdapter = new ChefGoodsAdapter(this, null, this, goodsList);
			listView.setAdapter(goodsAdapter);
			goodsAdapter.setEditMode(false);
			goodsAdapter.setStatusColored(true);
			Logger.debug("ChefGoodsManageActivity", "-----------------------------------3");
		}

		if (goodsList.size() == 0)
		{
			showEmptyView(true);
		}
		else
		{
			showEmptyView(false);
		}

		goodsAdapter.notifyDataSetChanged();
		Logger.debug("ChefGoodsManageActivity", "-----------------------------------4");
	}

	/**
	 * Applies a finished status change locally instead of reloading: the tapped item is removed
	 * and re-inserted at the end with status 2 if it was on sale, or at the top with status 1
	 * otherwise. For example, with five items and row 1 taken down, that item ends at index 4.
	 */
	final void onModifyStatusSuccess()
	{
		QueryGoodsInfo item = goodsList.get(selectedPosition);

		goodsList.remove(selectedPosition);
		if (goodsStatus == GoodsSaleStatus.STATUS_UP)
		{
			showToast("菜品已下架");
			item.status = 2;
			goodsList.add(item);
		}
		else
		{
			item.status = 1;
			goodsList.add(0, item);
			showToast("菜品已上架");
		}

		if (goodsAdapter != null)
		{
			goodsAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Drops the tapped row after a delete and re-checks the placeholder; DeleteGoodsCallback
	 * reloads page 1 instead when this was the only item.
	 */
	final void removeGoods()
	{
		goodsList.remove(selectedPosition);

		if (goodsList.size() == 0)
		{
			showEmptyView(true);
		}
		else
		{
			showEmptyView(false);
		}

		if (goodsAdapter != null)
		{
			goodsAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Stops both the refresh and the load-more indicator, whichever is running.
	 */
	final void finishLoading()
	{
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/**
	 * Called by the adapter when a row is tapped; records position and id, reads the item's status
	 * and opens the matching menu, put-on-sale for items taken down by the seller or the platform,
	 * take-down otherwise. The dialog is kept in actionDialog so the cancel entry can close it.
	 */
	@Override
	public void onSelectionChanged(int position, Long goodsId)
	{
		selectedPosition = position;
		lastGoodsId = goodsId;
		if (position <= goodsList.size())
		{
			goodsStatus = GoodsSaleStatus.fromCode(goodsList.get(position).status);
			if ((goodsStatus == GoodsSaleStatus.STATUS_DOWN) || (goodsStatus == GoodsSaleStatus.STATUS_PLATFORM_DOWN))
			{
				actionDialog = new AlertDialog.Builder(this).setTitle("菜品编辑").setItems(editMenuItemsUp, new ShelfMenuClickListener(this)).create();
				actionDialog.show();
			}
			else
			{
				// 编辑下单状态
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("菜品编辑");
				builder.setItems(editMenuItems, new EditMenuClickListener(this));
				actionDialog = builder.create();
				actionDialog.show();
			}
		}

	}

	/**
	 * Runs the menu entry picked in the dialog from onSelectionChanged, using the row and id saved
	 * by that tap: 0 opens the edit screen, 1 changes sale status, 2 asks to confirm deletion, 3
	 * closes the menu.
	 */
	void handleAction(int actionId)
	{
		QueryGoodsInfo item = goodsList.get(selectedPosition);
		AlertDialog ad = null;
		switch (actionId)
		{
		case 0:
			Intent it = new Intent(this, AddGoodsActivity.class);
			// The edit screen receives the id as an int extra named data, plus the book switch.
			it.putExtra("data", lastGoodsId.intValue());
			it.putExtra("book_switch", bookSwitch);
			Logger.debug("ChefGoodsManageActivity", "==========doAction mLastGoodsId.intValue() = " + lastGoodsId.intValue());
			startActivity(it);
			break;
		case 1:
			// Going on sale needs the shop to be open, and a platform-removed item gets an alert
			// instead of a request; only a seller-removed item in an open shop triggers the status
			// call.
			if (goodsStatus == GoodsSaleStatus.STATUS_DOWN || goodsStatus == GoodsSaleStatus.STATUS_PLATFORM_DOWN)
			{
				AccountService accountService = AccountService.getInstance(null);
				if (accountService.isShopOpen())
				{
					if (item != null && GoodsSaleStatus.fromCode(item.status) == GoodsSaleStatus.STATUS_PLATFORM_DOWN)
					{
						ad = new AlertDialog.Builder(this).create();
						ad.setCancelable(false);
						ad.setMessage(getString(R.string.platform_frame_alert_tip));
						ad.setButton("确认", new PlatformAlertDismissListener(this));
						ad.show();
					}
					else
					{
						// ModifyStatusCallback dismisses this indicator on success and on failure.
						showProgress();
						// 商品上架
						ApiClient.modifyGoodsStatusLunch(this, lastGoodsId, GoodsSaleStatus.STATUS_UP.getCode(), new ModifyStatusCallback(this, this));
					}
				}
				else
				{
					// Shop closed: a non-cancelable alert says dishes can only go on sale after
					// reopening.
					ad = new AlertDialog.Builder(this).create();
					ad.setCancelable(false);
					ad.setTitle("歇业时无法上架");
					ad.setMessage("只有恢复开业，才能上架菜品");
					ad.setButton("确认", new ClosedAlertDismissListener(this));
					ad.show();
				}
			}
			else
			{
				// Items on sale are taken down with no further checks.
				showProgress();
				// 商品下架
				ApiClient.modifyGoodsStatusLunch(this, lastGoodsId, GoodsSaleStatus.STATUS_DOWN.getCode(), new ModifyStatusCallback(this, this));
			}
			break;
		case 2:
			// 删除商品
			if (item != null && !TextUtils.isEmpty(item.name))
			{
				ad = new AlertDialog.Builder(this).create();
				ad.setCancelable(false);
				ad.setMessage(String.format(getString(R.string.conform_to_delete_chef_goods), item.name));
				ad.setButton(AlertDialog.BUTTON_POSITIVE, "确认", new DeleteGoodsConfirmListener(this));
				ad.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new CancelDialogListener(this));

				ad.show();
			}
			break;
		case 3:
			if (actionDialog != null && actionDialog.isShowing())
			{
				actionDialog.dismiss();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh()
	{
		Logger.debug("ChefGoodsManageActivity", "=================onRefresh");
		loadGoodsPage(1);
	}

	@Override
	public void onLoadMore()
	{
		Logger.debug("ChefGoodsManageActivity", "=================onLoadMore");
		// No more pages once currentPage times pageSize reaches totalItem, e.g. page 3 times 10 is
		// 30, at least 28 items, so loading stops; otherwise the next page is requested.
		if (pageInfo.currentPage * pageInfo.pageSize >= pageInfo.totalItem)
		{
			finishLoading();
			return;
		}
		loadGoodsPage(pageInfo.currentPage + 1);
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	/**
	 * The add row, the popup add row and the empty image or layout all open the add screen with
	 * the current bookSwitch; the right action-bar button opens the sort screen.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.actionbar_btn_back:
			this.finish();
			break;
		case R.id.actionbar_right_text_btn:
			ContextTools.goToSortShowcase(this);
			break;
		case R.id.ui_ll_pc_add_goods:
		case R.id.ui_ll_popw_add_goods:
			UiNavigator.openAddGoods(this, bookSwitch);
			break;
		case R.id.imv_empty:
		case R.id.layout_empty:
			UiNavigator.openAddGoods(this, bookSwitch);
			break;
		}
	}

	/**
	 * Starts the book-switch query and reads the shop id before building views; the first page is
	 * requested in onResume, which runs after onCreate.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_chef_goods_manage);

		loadBookSwitch();

		Integer tmpId = AccountService.getInstance(null).getShopId();
		if (tmpId != null)
		{
			shopId = tmpId.longValue();
		}

		initViews();

		showProgress();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	/**
	 * Reloads from page 1 every time the screen comes back, so changes made on the add or edit
	 * screen appear.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		loadGoodsPage(1);
	}
}
