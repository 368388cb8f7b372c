/*
 * Lists the shop's activity goods for one usage scene, read from an intent extra, in an XListView
 * with pull-to-refresh and load-more. Pages of 10 are requested through ApiClient and handed to
 * ActivityGoodsListCallback. Tapping an item records the selection and opens an action menu.
 * handleMenuAction turns the chosen index into a limit-increase dialog, a detail fetch that can
 * end in openEditPage, or a delete confirmation. Every resume after the first reloads from page 1.
 */
package com.dorsarex.ui.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.adapter.ActivityListAdapter;
import com.dorsarex.adapter.OnSelectListener;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.enums.AuditStatus;
import com.dorsarex.enums.SourcePlatform;
import com.dorsarex.enums.UsageScene;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.ActivityModel.ActivityGoodsDetail;
import com.dorsarex.model.ActivityModel.ActivityItemInfo;
import com.dorsarex.model.homePageModel.PageInfo;
import com.dorsarex.service.AccountService;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.util.ContextTools;
import com.dorsarex.widget.XListView;
import com.dorsarex.widget.XListViewLoadListener;

import java.util.ArrayList;
import java.util.List;

public class TotalActivitiesListActivity extends AppBaseActivity implements
		View.OnClickListener, OnSelectListener, XListViewLoadListener {

	private static final String tag = "TotalActivitiesListActivity";
	
	/**
	 * Stays null when the account has no shop, and is then sent as null in every list request.
	 */
	private Long mShopId = null;
	
	XListView mListView = null;
	ActivityListAdapter mAdapter = null;
	List<ActivityItemInfo> mActivityList = new ArrayList<ActivityItemInfo>();
	/**
	 * Paging state that onLoadMore reads, as current page times page size against total items, to
	 * decide whether another page exists.
	 */
	PageInfo mPageInfo = new PageInfo();

	/**
	 * False until the first onResume, so the initial load comes only from onCreate and each later
	 * resume reloads page 1.
	 */
	private boolean mOnResume = false;
	private View mEmptyLayout = null;
	private ImageButton mEmptyImage = null;
	private TextView mEmptyText = null;

	/**
	 * Holds -1 until the user picks an item; onSelectionChanged sets it, and the menu actions read
	 * the list at this index.
	 */
	private int mSelectedPosition = -1;
	ActivityItemInfo mSelectedItem = null;
	Long mSelectedGoodsId = null;
	ActivityGoodsDetail mActivityGoodsDetail = null;

	private UsageScene mActivityTypeEnum = null;

	private AlertDialog alertDialog = null;
	String[] DIALOG_ITEM_CASE_LIST = null;

	// 操作菜单
	final String[] DIALOG_ITEM_LIST_FULL = { "增加限量", "编辑", "删除", "取消" };
	final String[] DIALOG_ITEM_LIST_NO_MAX_COUNT = { "编辑","删除", "取消" };

	@Override
	public void onClick(View v) {
		// The add button and the empty-state image both open ActivitiesTypeSelectActivity with the
		// current usage scene, so a new activity starts in the same scene.
		switch (v.getId()) {
		case R.id.actionbar_btn_back:
			finish();
			break;
		case R.id.actionbar_right_text_btn: // 添加活动
			{
				Intent intent = new Intent(this, ActivitiesTypeSelectActivity.class);
				intent.putExtra("key_intent_activity_enum_type", mActivityTypeEnum);
				startActivity(intent);
			}
			break;
		case R.id.imv_empty:
			{
				Intent intent = new Intent(this, ActivitiesTypeSelectActivity.class);
				intent.putExtra("key_intent_activity_enum_type", mActivityTypeEnum);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Requests one 1-based page of 10 activity goods for the current scene and shop.
	 * mActivityTypeEnum must already be set, since its code is read here.
	 */
	void loadActivities(Integer requestPage) {
		Logger.debug(tag,
				"mShopId = " + mShopId + " mActivityTypeEnum = "
						+ mActivityTypeEnum + " pageIndex = " + requestPage);

		ApiClient.getActivityShopGoodsList(this, mActivityTypeEnum.getCode(),
				mShopId, 10, requestPage, new ActivityGoodsListCallback(this, this));
	}

	/**
	 * Wires the action bar, the empty-state views and the list. It reads mActivityTypeEnum for the
	 * title, so onCreate must set that first; any scene other than the two handled ones keeps the
	 * layout's default title.
	 */
	private void initViews() {
		View actionBarView = findViewById(R.id.actionbar_normal);
		actionBarView.findViewById(R.id.actionbar_btn_back).setOnClickListener(
				this);

		// 设置标题栏标题
		if (mActivityTypeEnum.equals(UsageScene.FOR_EAT)) {
			((TextView) actionBarView.findViewById(R.id.actionbar_tv_title))
					.setText("优惠活动");
		} else if (mActivityTypeEnum.equals(UsageScene.FOR_BUY_GIFTS)) {
			((TextView) actionBarView.findViewById(R.id.actionbar_tv_title))
					.setText("买赠");
		}

		// 右边按钮
		((TextView) actionBarView.findViewById(R.id.actionbar_right_text_btn))
				.setText("添加活动");
		actionBarView.findViewById(R.id.actionbar_right_text_btn)
				.setVisibility(View.VISIBLE);
		actionBarView.findViewById(R.id.actionbar_right_text_btn)
				.setOnClickListener(this);
		actionBarView.findViewById(R.id.actionbar_right_image_btn)
				.setVisibility(View.GONE);

		// 初始化底层empty视图
		mEmptyLayout = findViewById(R.id.layout_empty);
		mEmptyImage = (ImageButton) findViewById(R.id.imv_empty);
		mEmptyImage.setOnClickListener(this);
		mEmptyText = (TextView) findViewById(R.id.tv_empty);

		mListView = (XListView) findViewById(R.id.list_activity);
		mListView.setVisibility(View.VISIBLE);
		mListView.setDivider(null);
		mListView.setXListViewListener(this);
		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(true);
		mListView.setHeaderDividersEnabled(false);
		mListView.setFooterDividersEnabled(false);
	}

	/**
	 * Builds the adapter over mActivityList on the first call only, then notifies it and syncs the
	 * empty-state view with the list size.
	 */
	final void refreshList() {
		if (mAdapter == null) {
			mAdapter = new ActivityListAdapter(this, this, mActivityList);
			mListView.setAdapter(mAdapter);
			mListView.setVisibility(View.VISIBLE);
		}
		mAdapter.notifyDataSetChanged();
		updateEmptyState();
	}

	final void stopLoading() {
		mListView.stopLoadMore();
		mListView.stopRefresh();
	}

	/**
	 * Shows the empty layout only for an empty list. Its clickable image and its text are chosen
	 * per scene, and tapping the image reaches the add-activity branch of onClick.
	 */
	private void updateEmptyState() {
		Logger.debug(tag, "============setEmptyState mActivityList size = "
				+ mActivityList.size() + " mActivityTypeEnum = "
				+ mActivityTypeEnum);
		if (mActivityList.size() == 0) {
			mEmptyLayout.setVisibility(View.VISIBLE);

			if (mActivityTypeEnum.equals(UsageScene.FOR_EAT)) {
				mEmptyImage
						.setBackgroundResource(R.drawable.btn_add_activity_for_eat);
				mEmptyImage.setClickable(true);				
				mEmptyText.setText(getString(R.string.empty_activity_goods_for_eat));
			} else if (mActivityTypeEnum.equals(UsageScene.FOR_BUY_GIFTS)) {
				mEmptyImage
						.setBackgroundResource(R.drawable.btn_add_activity_for_buy_gift);
				mEmptyImage.setClickable(true);
				mEmptyText.setText(getString(R.string.empty_activity_goods_for_buy_gift));
			}
		} else {
			mEmptyLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Removes the item at the selected index when that index is below the list size, then
	 * refreshes the adapter. The empty state is shown once the last item is gone.
	 */
	final void removeSelectedItem() {
		
		  if(mSelectedPosition < mActivityList.size()){
			  mActivityList.remove(mSelectedPosition);
		  }
		 
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}

		if (mActivityList.size() == 0) {
			updateEmptyState();
		}
	}

	/**
	 * Opens the scene's detail screen in edit mode, passing the selected item's host platform
	 * (converted from its code), its goods info as JSON and its activity-goods id. The fetched
	 * ActivityGoodsDetail is added as JSON when present. ActivityDetailCallback calls this after a
	 * successful check.
	 */
	final void openEditPage() {
		Intent intent = null;
		// 优惠活动详情
		if (mActivityTypeEnum.equals(UsageScene.FOR_EAT)) {
			intent = new Intent(this, EatActivitiesDetailActivity.class);
		} else if (mActivityTypeEnum.equals(UsageScene.FOR_BUY_GIFTS)) {
			// 买赠活动详情
			intent = new Intent(this, BuyGiftActivitiesDetailActivity.class);
		}

		intent.putExtra("key_intent_activity_enum_type",
				mActivityTypeEnum);
		intent.putExtra("key_intent_activity_host_enum_type",
				SourcePlatform.fromCode(mSelectedItem.hostType));

		intent.putExtra("key_intent_goods_obj_type",
				JSON.toJSONString(mSelectedItem.goodsInfo));
		intent.putExtra("key_intent_activity_id",
				mSelectedItem.activityGoodsId);
		if (mActivityGoodsDetail != null) {
			intent.putExtra("key_intent_goods_activity_obj_type",
					JSON.toJSONString(mActivityGoodsDetail));
		}

		intent.putExtra("isEdit", true);
		startActivity(intent);
	}

	@Override
	public void onSelectionChanged(int position, Long goodsId) {

		mSelectedPosition = position;
		mSelectedGoodsId = goodsId;
		mSelectedItem = mActivityList.get(mSelectedPosition);

		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.cancel();
		}

		alertDialog = null;

		if (mSelectedItem.auditStatus != null
				&& mSelectedItem.auditStatus
						.equals(AuditStatus.AUDITED.getCode())) {
			DIALOG_ITEM_CASE_LIST = DIALOG_ITEM_LIST_FULL;
		} else {
			DIALOG_ITEM_CASE_LIST = DIALOG_ITEM_LIST_NO_MAX_COUNT;
		}

		// 选择
		if (alertDialog == null) {
			alertDialog = new AlertDialog.Builder(this)
					.setTitle("活动编辑")
					.setItems(DIALOG_ITEM_CASE_LIST,
							new SelectionDialogListener(this)).create();
			alertDialog.show();

		} else {
			alertDialog.show();
		}
	}

	

	@Override
	public void onRefresh() {
		Logger.debug(tag, "=================onRefresh");
		loadActivities(1);
	}

	@Override
	public void onLoadMore() {
		Logger.debug(tag, "=================onLoadMore");

		// Stops loading when the pages already fetched cover every item. For example, page 3 with
		// size 10 reaches 30, so a totalItem of 25 or 30 ends paging, while 31 requests page 4.
		if (mPageInfo.currentPage * mPageInfo.pageSize >= mPageInfo.totalItem) {
			stopLoading();
		} else {
			loadActivities(mPageInfo.currentPage + 1);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		loadingMessage = "";

		setContentView(R.layout.activity_activities_list);

		Intent itent = getIntent();
		if (itent != null) {
			Bundle bundle = itent.getExtras();
			if (bundle != null) {
				// Callers must put the usage scene under this key, because initViews and
				// loadActivities call methods on it.
				mActivityTypeEnum = (UsageScene) bundle
						.get("key_intent_activity_enum_type");
			}
		}

		AccountService service = AccountService.getInstance(null);
		if (service.hasShop()) {
			mShopId = Long.parseLong(service.getShopId().toString());
		}

		initViews();

		loadActivities(1);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_activities_list, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Skips the first resume, which follows onCreate's own load, and reloads page 1 on each
		// later return, e.g. when coming back from a detail or add screen.
		if (mOnResume) {
			loadActivities(1);
		}
		mOnResume = true;

	}

	
	/**
	 * Acts on the tapped menu index: 0 opens the limit dialog, 1 fetches the detail for editing, 2
	 * asks to confirm deletion and 3 closes the menu. Branches 0 to 2 re-read the item at
	 * mSelectedPosition.
	 */
	void handleMenuAction(int which){
		switch (which) {
		  case 0: 
			  
			  	 mSelectedItem = mActivityList.get(mSelectedPosition);
				 // Only items with both an activity-goods id and a current limit can raise their
				 // limit. The dialog title formats that current limit into the scene's title
				 // string.
				 if (mSelectedItem.activityGoodsId != null
					&& mSelectedItem.limitTotal != null) {
					
					String title = null;
					if (mActivityTypeEnum.equals(UsageScene.FOR_EAT)) {
						title = String.format(
								getString(R.string.limit_total_for_eat_title),
								mSelectedItem.limitTotal);
					}  else if (mActivityTypeEnum.equals(UsageScene.FOR_BUY_GIFTS)) {
						title = String
								.format(getString(R.string.limit_total_for_giveway_title),
										mSelectedItem.limitTotal);
					}
		
					ContextTools
							.setIncreaseStockListener(new IncreaseStockListener(this));
					ContextTools.showChangeLimitNumDialog(this, title, null,
							mSelectedItem.activityGoodsId);
				} 
		
			  break; 
		   case 1:
			   
			     mSelectedItem = mActivityList.get(mSelectedPosition);
			     
			     // Audited items only get an explanatory alert. Others show progress and send a
			     // detail request, whose ActivityDetailCallback opens the edit page on success.
			     if (mSelectedItem.auditStatus != null
							&& mSelectedItem.auditStatus.equals(AuditStatus.AUDITED.getCode())) {
						ContextTools.showAlertWithNegative(getString(R.string.audited_alert_title), 
								getString(R.string.audited_alert_msg), "知道了", TotalActivitiesListActivity.this);
					} else {
						showProgress();
						ApiClient.getGoodsActivityDetail(this,
								mSelectedItem.activityGoodsId,
								new ActivityDetailCallback(this, this));
					}
			     
			   break; 
		   
		   case 2:
			      mSelectedItem = mActivityList.get(mSelectedPosition);
			     
			     // Audited items get the same alert instead of deletion. Otherwise a
			     // non-cancelable confirm dialog sends the positive button to
			     // DeleteActivityGoodsListener, so the user must choose explicitly.
			     if (mSelectedItem.auditStatus != null
							&& mSelectedItem.auditStatus.equals(AuditStatus.AUDITED.getCode())) {
						ContextTools.showAlertWithNegative(getString(R.string.audited_alert_title), 
								getString(R.string.audited_alert_msg), "知道了", TotalActivitiesListActivity.this);
					} else {
						AlertDialog.Builder builder = new AlertDialog.Builder(this);

						builder.setCancelable(false);

						if (mActivityTypeEnum.equals(UsageScene.FOR_EAT)) {
							builder.setMessage("确认删除此优惠活动？");
						} else if (mActivityTypeEnum
								.equals(UsageScene.FOR_BUY_GIFTS)) {
							builder.setMessage("确认删除此买赠活动？");
						}

						builder.setPositiveButton("确认",
								new DeleteActivityGoodsListener(this));
						builder.setNegativeButton("取消", new DismissDialogListener(
								this));
						builder.create().show();
					}
			   
			   break;

		   case 3:
			   if (alertDialog != null && alertDialog.isShowing()) {
					alertDialog.dismiss();
				}
			   break;
		  default: 
	}
  }
	
	
}
