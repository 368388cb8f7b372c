/*
 * Lists the shop's qualified goods ten per page in a pull-to-refresh XListView and lets the seller
 * pick one for an activity. onCreate reads the scene, host type and optional activity id from the
 * intent, builds the views and loads page 1. Pull refresh and every resume after the first reload
 * page 1, and load-more requests the next page until pageInfo shows all items are loaded. Picking
 * an item either asks the server to check it against the platform activity or, for shop-hosted
 * activities, opens the eat or buy-gifts detail screen directly. goodsList, pageInfo and
 * selectedPosition are the state these paths share.
 */
package com.dorsarex.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.adapter.ActivitiesGoodsAdapter;
import com.dorsarex.adapter.OnSelectListener;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.enums.SourcePlatform;
import com.dorsarex.enums.UsageScene;
import com.dorsarex.model.ActivityModel.ActivityDefinition;
import com.dorsarex.model.ActivityModel.GoodsInfo;
import com.dorsarex.model.homePageModel.PageInfo;
import com.dorsarex.service.AccountService;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.widget.XListView;
import com.dorsarex.widget.XListViewLoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择添加到活动里的商品
 */
public class ActivityGoodsSelectActivity extends AppBaseActivity implements View.OnClickListener,
        OnSelectListener,
        XListViewLoadListener {
    XListView goodsListView = null;
    /**
     * onLoadMore compares currentPage times pageSize with totalItem from this object to decide
     * whether another page exists.
     */
    PageInfo pageInfo = new PageInfo();
    /**
     * The list handed to the adapter, checked by updateEmptyView and read by startDetailActivity
     * at selectedPosition.
     */
    List<GoodsInfo> goodsList = new ArrayList<GoodsInfo>();
    private ActivitiesGoodsAdapter goodsAdapter = null;
    /**
     * Set by onSelectionChanged before startDetailActivity reads the item at this position.
     */
    private Integer selectedPosition = null;
    private Long shopId = null;
    Long selectedGoodsId = null;
    /**
     * False until the first onResume, which follows onCreate.
     */
    private boolean hasResumed = false;
    private SourcePlatform hostType = null;
    private UsageScene activityType = null;
    Long activityId = null;
    private View emptyLayout = null;
    private ImageButton emptyImageButton = null;
    private TextView emptyText = null;

    /**
     * Chooses the detail screen from activityType, then passes the scene, the host type and the
     * selected goods as JSON. The activity definition is added as JSON only when one is given, and
     * isEdit is always false from here.
     */
    void startDetailActivity(ActivityDefinition activityDefinition) {
        Intent intent = null;
        if (activityType.equals(UsageScene.FOR_EAT)) {
            intent = new Intent(this, EatActivitiesDetailActivity.class);
        } else if (activityType.equals(UsageScene.FOR_BUY_GIFTS)) {
            intent = new Intent(this, BuyGiftActivitiesDetailActivity.class);
        }
        intent.putExtra("key_intent_activity_enum_type", activityType);
        intent.putExtra("key_intent_activity_host_enum_type", hostType);
        GoodsInfo goodsInfo = goodsList.get(selectedPosition);
        // The shop id is written into the list item itself before serializing, so the detail
        // screen receives it inside the goods JSON.
        goodsInfo.shopId = shopId;
        String goodsJson = JSON.toJSONString(goodsInfo);
        intent.putExtra("key_intent_goods_obj_type", goodsJson);
        if (activityDefinition != null) {
            intent.putExtra("key_intent_activity_definition_obj_type",
                    JSON.toJSONString(activityDefinition));
        }
        intent.putExtra("isEdit", false);
        startActivity(intent);
    }

    /**
     * Fetches one page of ten qualified goods for the shop; the result goes to
     * SelectGoodsListCallback.
     */
    private void loadGoods(Integer currentPageNo) {
        ApiClient.getShopQualifiedGoodsList(this, shopId, 10, currentPageNo,
                new SelectGoodsListCallback(this, this));
    }

    private void initViews() {
        View actionbarView = findViewById(R.id.actionbar_normal);
        View rightIconBtn = actionbarView.findViewById(R.id.actionbar_btn_back);
        rightIconBtn.setOnClickListener(this);
        TextView titleText = (TextView) actionbarView.findViewById(R.id.actionbar_tv_title);
        titleText.setText("添加活动美食");
        actionbarView.findViewById(R.id.actionbar_right_text_btn).setVisibility(View.GONE);
        actionbarView.findViewById(R.id.actionbar_right_image_btn).setVisibility(View.GONE);
        emptyLayout = findViewById(R.id.layout_empty);
        emptyImageButton = (ImageButton) findViewById(R.id.imv_empty);
        emptyImageButton.setOnClickListener(this);
        emptyText = (TextView) findViewById(R.id.tv_empty);
        goodsListView = (XListView)findViewById(R.id.list_goods);
        goodsListView.setVisibility(View.VISIBLE);
        goodsListView.setDivider(null);
        goodsListView.setXListViewListener(this);
        goodsListView.setPullRefreshEnable(true);
        goodsListView.setPullLoadEnable(true);
        goodsListView.setHeaderDividersEnabled(false);
        goodsListView.setFooterDividersEnabled(false);
        // The header is added here, before refreshAdapter first calls setAdapter; older ListView
        // versions require header views to be added before the adapter.
        ViewGroup headerView = (ViewGroup)LayoutInflater.from(this)
                .inflate(R.layout.layout_select_activity_goods, null);
        goodsListView.addHeaderView(headerView);
    }

    /**
     * Creates and attaches the adapter on the first call only; later calls just notify it of
     * changes and refresh the empty view.
     */
    final void refreshAdapter() {
        if (goodsAdapter == null) {
            goodsAdapter = new ActivitiesGoodsAdapter(this, this, goodsList);
            goodsListView.setAdapter(goodsAdapter);
            Logger.debug("ActivityGoodsSelectActivity", "-----------------------------------3");
        }
        goodsAdapter.notifyDataSetChanged();
        updateEmptyView();
        Logger.debug("ActivityGoodsSelectActivity", "-----------------------------------4");
    }

    private void updateEmptyView() {
        // An empty list shows the empty layout with its image and message; otherwise the layout is
        // hidden.
        if (goodsList.size() == 0) {
            emptyImageButton.setBackgroundResource(R.drawable.empty_up);
            emptyText.setText(getString(R.string.empty_activity_add_goods));
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Ends both the pull-refresh and the load-more indicators.
     */
    final void finishLoading() {
        goodsListView.stopRefresh();
        goodsListView.stopLoadMore();
    }

    @Override
    public void onSelectionChanged(int position, Long goodsId) {
        selectedPosition = position;
        selectedGoodsId = goodsId;
        // A PLATFORM host with a known activity id checks the goods through checkGoodsForPlatform.
        // A SHOP host opens the detail screen with no definition. A PLATFORM host without an
        // activity id only records the selection.
        if (hostType.equals(SourcePlatform.PLATFORM) && activityId != null) {
            Logger.debug("ActivityGoodsSelectActivity", "================onListItemClick getPlatformActivityDetail");
            showProgress();
            ApiClient.checkGoodsForPlatform(this, activityId, selectedGoodsId,
                    new PlatformActivitySubmitCallback(this, this));
        } else if (hostType.equals(SourcePlatform.SHOP)) {
            startDetailActivity((ActivityDefinition) null);
        }
    }

    @Override
    public void onRefresh() {
        Logger.debug("ActivityGoodsSelectActivity", "=================onRefresh");
        loadGoods(1);
    }

    @Override
    public void onLoadMore() {
        Logger.debug("ActivityGoodsSelectActivity", "=================onLoadMore");
        // Example: on page 2 with pageSize 10 and totalItem 20, 20 >= 20 holds, so loading stops;
        // with totalItem 25, page 3 is requested.
        if (pageInfo.currentPage * pageInfo.pageSize >= pageInfo.totalItem) {
            finishLoading();
        } else {
            loadGoods(pageInfo.currentPage + 1);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingMessage = "";
        setContentView(R.layout.activity_select_goods_activity);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                activityType = (UsageScene) bundle.get("key_intent_activity_enum_type");
                hostType = (SourcePlatform) bundle.get("key_intent_activity_host_enum_type");
                // Present only when the caller passed an activity id; it stays null otherwise,
                // which turns off the platform check in onSelectionChanged.
                activityId = (Long) bundle.get("key_intent_activity_id");
            }
        }
        Logger.debug("ActivityGoodsSelectActivity", "============onCreate mActivityTypeEnum = " + JSON.toJSONString(activityType)
                        + " mActivityHostTypeEnum = " + JSON.toJSONString(hostType)
        );

        Integer shId = AccountService.getInstance(null).getShopId();
        if (shId != null) {
            // The Integer shop id is widened to Long for the goods request and the goods JSON.
            shopId = (long) shId.intValue();
        }
        // The views are built before the first request, so the list and empty view exist for later
        // updates.
        initViews();
        loadGoods(1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add_activities_goods, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without any action.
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
        // reload on every resume except the first one
        if (hasResumed) {
            loadGoods(1);
        }
        hasResumed = true;
    }
}
