/*
 * Shows a pull-to-refresh list of orders, fetched from the server, that can be added to an
 * existing dispatch. onCreate sets up the header, the tip banner, an adapter tied to the original
 * order id from the intent, and the list with its empty view, then calls loadData. loadData shows
 * progress and starts the request. finishWithResult calls loadData again, so the list reloads and
 * the screen stays open.
 */
package com.dorsarex.ui.Order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dorsarex.adapter.LunchOrderAdapter;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.ui.OrderResultCallback;
import com.dorsarex.widget.OrderEmptyView;
import com.dorsarex.widget.TipView;
import com.dorsarex.widget.XListView;

public class AppendDispatchOrdersActivity extends AppBaseActivity implements OrderResultCallback {

    LunchOrderAdapter adapter;
    private XListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_append_dispatch_orders);

        getActionBar().hide();

        findViewById(R.id.actionbar_btn_back).setOnClickListener(new FinishClickListener(this));
        TextView tvTitle = (TextView) findViewById(R.id.actionbar_tv_title);
        tvTitle.setText("选择追加配送的订单");

        TipView tip = (TipView) findViewById(R.id.tip);
        tip.setIcon(R.drawable.icon_tip);
        tip.setTip(R.string.append_order_list_tip);
        tip.setTipColor(android.R.color.white);
        tip.setBgColor(R.color.ms_gray);

        // The adapter starts with null data. The id read from the "original_order_id" extra is
        // passed to it and is null if the extra is missing.
        adapter = new LunchOrderAdapter(this, null);
        Intent intent = getIntent();
        adapter.setOriginalOrderId(intent.getStringExtra("original_order_id"));

        listView = (XListView) findViewById(R.id.lv);
        listView.setDivider(null);
        listView.setXListViewListener(new AppendDispatchOrdersListener(this));
        listView.setPullRefreshEnable(true);
        // Paging is off. Only pull-to-refresh is enabled on the list itself.
        listView.setPullLoadEnable(false);

        OrderEmptyView emptyView = (OrderEmptyView) findViewById(R.id.empty);
        emptyView.setTip("没有订单可以被帮忙送");
        emptyView.setRefreshListener(new AppendDispatchOrdersClickListener(this));
        // The empty view is attached before the adapter, so the tip shows whenever the adapter
        // reports no orders.
        listView.setEmptyView(emptyView);
        listView.setAdapter(adapter);
        loadData();
    }

    /**
     * Shows the progress indicator before the request starts. The activity is passed both as the
     * request context and to the callback.
     */
    void loadData() {
        showProgress();
        ApiClient.getAppendOrderList(this, new AppendDispatchOrdersCallback(this, this));
    }

    /**
     * Resets both the refresh header and the load-more footer of the XListView.
     */
    void onLoadComplete() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    /**
     * Reloads the list instead of closing the screen.
     */
    @Override
    public void finishWithResult() {
        loadData();
    }

}
