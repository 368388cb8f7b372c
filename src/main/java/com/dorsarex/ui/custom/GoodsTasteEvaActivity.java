/*
 * Shows a paged list of taste evaluations for one goods item, with two tabs: all (evaType 1) and
 * those containing descriptive words (evaType 2). onCreate takes the goods id and a JSON
 * TasteEvaParams from the intent extras. It picks the default tab from the recommend count and
 * show limit, then calls setTabSelected, which restyles the tabs and requests page 1.
 * Pull-to-refresh, load-more and tab clicks all reach loadEvaList, which queries ApiClient with
 * page size 10 and the current evaType; results come back through a GoodsTasteEvaCallback built on
 * this activity. evaList is the list shared with the adapter, and pageInfo holds the paging state
 * that onLoadMore reads.
 */
package com.dorsarex.ui.custom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.adapter.GoodsEvaAdapter;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.model.TasteEvaParams;
import com.dorsarex.model.homePageModel.EvaInfo;
import com.dorsarex.model.homePageModel.PageInfo;
import com.dorsarex.service.AccountService;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.widget.XListView;
import com.dorsarex.widget.XListViewLoadListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GoodsTasteEvaActivity extends AppBaseActivity implements View.OnClickListener,
        XListViewLoadListener {
    LinearLayout emptyLayout;
    /**
     * Holds the current page, page size and total item count that onLoadMore compares to decide
     * whether another page exists.
     */
    PageInfo pageInfo = new PageInfo();
    XListView listView = null;
    GoodsEvaAdapter adapter = null;
    /**
     * The same list instance is passed to the adapter, so clearing it and calling
     * notifyDataSetChanged empties the screen.
     */
    List<EvaInfo> evaList = new ArrayList<EvaInfo>();
    private Long goodsId = null;
    private boolean firstResume = true;
    private TextView leftTab = null;
    private TextView rightTab = null;
    /**
     * Sent as the query's type parameter: 1 selects all evaluations and 2 the tab with descriptive
     * words.
     */
    private int evaType = 1;
    private TasteEvaParams tasteEvaParams = null;

    /**
     * A pos other than 1 or 2 leaves the tab styles unchanged but still reloads page 1 for the
     * current evaType.
     */
    private void setTabSelected(int pos) {
        //all  1     contain 2
        switch (pos) {
            case 1:
                leftTab.setTextColor(getResources().getColor(R.color.ms_white0));
                rightTab.setTextColor(getResources().getColor(R.color.ms_green));
                leftTab.setBackgroundResource(R.drawable.taste_eva_left_shape_green);
                rightTab.setBackgroundResource(R.drawable.taste_eva_right_shape_transparent);

                break;
            case 2:
                leftTab.setTextColor(getResources().getColor(R.color.ms_green));
                rightTab.setTextColor(getResources().getColor(R.color.ms_white0));
                leftTab.setBackgroundResource(R.drawable.taste_eva_left_shape_transparent);
                rightTab.setBackgroundResource(R.drawable.taste_eva_right_shape_green);

                break;
        }
        pageNum = 1;
        loadEvaList(1);
    }


    private void loadEvaList(Integer pageNumber) {
        // Requests a page of 10 items; the callback receives this activity in both constructor
        // arguments.
        ApiClient.queryGoodsEva(this, goodsId, 10, pageNumber, evaType, new GoodsTasteEvaCallback(this,this));
    }

    private void updateCountText() {
        // Dereferences tasteEvaParams, so it is only called after a successful parse in onCreate.
        leftTab.setText(String.format(getString(R.string.activity_goods_taste_eva_all), tasteEvaParams.evaCount));
        rightTab.setText(String.format(getString(R.string.activity_goods_taste_eva_contain), tasteEvaParams.evaRecommendCount));
    }

    private void initViews() {
        findViewById(R.id.actionbar_btn_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.actionbar_tv_title)).setText(R.string.title_activity_goods_taste_eva);
        leftTab = (TextView) findViewById(R.id.ui_tv_agte_leftview);
        rightTab = (TextView) findViewById(R.id.ui_tv_agte_rightview);
        leftTab.setOnClickListener(this);
        rightTab.setOnClickListener(this);
        listView = (XListView) findViewById(R.id.detail_lv_goods);
        listView.setDivider(null);
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_asa_linearL);

    }


    final void stopRefresh() {
        // Ends both the footer load-more indicator and the header refresh indicator.
        listView.stopLoadMore();
        listView.stopRefresh();
    }

    public void showEmpty() {
        listView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    public void showList() {
        listView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }


    @Override
    public void onRefresh() {
        pageNum = 1;
        loadEvaList(1);
    }

    /**
     * Incremented by onLoadMore, but loadEvaList is given pageInfo.currentPage + 1 instead.
     */
    int pageNum = 1;

    @Override
    public void onLoadMore() {
        // Example: currentPage 2, pageSize 10 and totalItem 25 give 20 < 25, so page 3 is
        // requested; at currentPage 3, 30 ≥ 25 and only the indicators stop.
        if (pageInfo.currentPage * pageInfo.pageSize < pageInfo.totalItem) {
            pageNum += 1;
            loadEvaList(pageInfo.currentPage + 1);
        } else {
            stopRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_btn_back:
                finish();
                break;
            case R.id.ui_tv_agte_leftview:
                // Clears the old rows before the new tab's page 1 is requested, so results from
                // the two tabs never mix in the list.
                evaList.clear();
                adapter.notifyDataSetChanged();
                evaType = 1;
                setTabSelected(evaType);
                break;
            case R.id.ui_tv_agte_rightview:
                evaList.clear();
                adapter.notifyDataSetChanged();
                evaType = 2;
                setTabSelected(evaType);
                break;

        }
    }

    /**
     * 若包含形容词的评价数大于等于显示条数，则默认选择包含形容词，否则默认选择全部
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_taste_eva);
        initViews();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The extra must hold a Long; the cast fails for any other boxed type.
                goodsId = (Long) bundle.get("key_intent_goods_id");
                String params = (String) bundle.get("taste_eva_params");
                if (params != null) {
                    tasteEvaParams = JSON.parseObject(params, TasteEvaParams.class);
                }

            }
        }
        if (tasteEvaParams != null) {
            // When the JSON parameters are present, their goods id overrides the one from the
            // separate extra.
            goodsId = tasteEvaParams.mGoodsId;
            // Example: evaRecommendCount 5 with showNum 3 selects tab 2; if either value is null,
            // or the count is lower, tab 1 stays.
            if (tasteEvaParams.evaRecommendCount != null && tasteEvaParams.showNum != null && tasteEvaParams.evaRecommendCount
                    >= tasteEvaParams.showNum){
                evaType = 2;
            }
            updateCountText();
        }
        // Issues the first page-1 request for the chosen tab.
        setTabSelected(evaType);

        showProgress();
        // The current user id is passed to the adapter along with the shared list.
        Integer userId = AccountService.getInstance(null).getUserId();
        adapter = new GoodsEvaAdapter(this, evaList, true, userId);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstResume) {
        }
        firstResume = false;
    }

}
