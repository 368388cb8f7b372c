/*
 * Loads one order with findOrder and renders it. The reply goes to BuyerOrderDetailCallback;
 * refreshUI and stopListRefresh are package-visible and need orderDetail to be set. Action buttons
 * carry their OrderActionInfo as the view tag, and onClick routes on its action string to another
 * screen, a password check, a confirmation dialog or a direct updateOrder. A successful payment
 * reloads the detail.
 */
package com.dorsarex.ui.Order;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.model.OrderModel.OrderActionInfo;
import com.dorsarex.model.OrderModel.OrderDetailGoodsInfo;
import com.dorsarex.model.OrderModel.OrderDetailInfo;
import com.dorsarex.model.OrderModel.UpdateOrderInfo;
import com.dorsarex.pay.PayService;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.ui.common2.StatisticsHelper;
import com.dorsarex.util.ContextTools;
import com.dorsarex.util.OrderUiUtils;
import com.dorsarex.widget.XListView;
import com.dorsarex.widget.XListViewLoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Buyer's order detail (extras key_intent_order_id, key_intent_goto_buyer_order_detail_id: 0 when
 * opened directly, 1 from the submit page, 2 from the order list). Shows the status, goods and
 * amount, with the order's actions as buttons; pull down reloads. Opened from another screen, a
 * completed action closes it with RESULT_OK.
 */
public class BuyerOrderDetailActivity extends AppBaseActivity
        implements PayService.OnPayListener, View.OnClickListener, XListViewLoadListener {

    String orderId;
    int fromActivityType;
    OrderDetailInfo orderDetail = null;
    boolean isDataLoaded = false;

    private TextView statusView;
    private TextView amountView;
    private XListView goodsListView;
    private LinearLayout actionContainer;
    /**
     * The adapter's backing list. refreshUI clears and refills it in place, so the adapter must
     * keep this same instance.
     */
    private final List<String> goodsRows = new ArrayList<String>();
    private ArrayAdapter<String> goodsAdapter;

    /**
     * Used for the first load, for pull to refresh and after payment. Each call shows the progress
     * indicator.
     */
    final void loadOrderDetail() {
        showProgress();
        ApiClient.findOrder(this, orderId, new BuyerOrderDetailCallback(this, this));
    }

    final void stopListRefresh() {
        goodsListView.stopRefresh();
    }

    final void refreshUI() {
        // The tip is added on a second line only when it is non-empty. For example, status "Paid"
        // with tip "Awaiting shipment" shows two lines.
        statusView.setText(orderDetail.statusName
                + (TextUtils.isEmpty(orderDetail.statusTip) ? "" : "\n" + orderDetail.statusTip));
        goodsRows.clear();
        if (orderDetail.goodsList != null) {
            for (OrderDetailGoodsInfo goods : orderDetail.goodsList) {
                goodsRows.add(goods.name + " × " + goods.count + "    "
                        + OrderUiUtils.formatPriceWithSymbol(goods.amount == null ? 0 : goods.amount));
            }
        }
        goodsAdapter.notifyDataSetChanged();
        amountView.setText("实付：" + OrderUiUtils.formatPriceWithSymbol(
                orderDetail.payableAmount == null ? 0 : orderDetail.payableAmount));

        // The buttons are rebuilt on every refresh, so actions the server no longer sends
        // disappear.
        actionContainer.removeAllViews();
        if (orderDetail.actions != null) {
            for (OrderActionInfo action : orderDetail.actions) {
                Button button = new Button(this);
                button.setText(action.actionName);
                // The tag carries the action to onClick, which casts it back.
                button.setTag(action);
                button.setOnClickListener(this);
                // Width 0 with weight 1 gives each button an equal share of the row; three actions
                // take a third each.
                actionContainer.addView(button, new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }

    /**
     * Shows progress, then sends the update. The caller supplies the callback that handles the
     * reply.
     */
    public void updateOrder(UpdateOrderInfo info, ApiUICallback callback) {
        showProgress();
        ApiClient.updateOrder(this, info, callback);
    }

    /**
     * An action button: evaluation and refund open their screens; confirming receipt asks for the
     * password; any other action is confirmed first when the server gave an alert, then sent.
     */
    @Override
    public void onClick(View v) {
        // Only the action buttons register this listener, so the tag is always an OrderActionInfo.
        OrderActionInfo action = (OrderActionInfo) v.getTag();
        // Built before the branches, though the evaluation and refund branches do not use it.
        UpdateOrderInfo info = new UpdateOrderInfo(orderId, 0, action.action);
        if (action.action.equals("eva")) {
            ContextTools.goToEvaluationFood(this, orderDetail.shopId, orderId, true);
        } else if (action.action.equals("applyRefund")) {
            ContextTools.goToApplyQuitRecord(this, orderId);
        } else if (action.action.equals("affirmGoods") && !TextUtils.isEmpty(action.alertTitle)) {
            // The listener registered with ContextTools keeps the prepared update for when the
            // password dialog completes.
            ContextTools.setRefreshListener(new BuyerOrderDetailPasswordListener(this, info));
            ContextTools.showVerifyPasswordDialog(this, action.alertTitle, null);
        } else if (!TextUtils.isEmpty(action.alertTitle)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(action.alertTitle);
            if (!TextUtils.isEmpty(action.alertMsg)) {
                builder.setMessage(action.alertMsg);
            }
            // Confirm passes the prepared update on; cancel goes to
            // BuyerOrderDetailDismissListener.
            builder.setPositiveButton("确认", new BuyerOrderDetailRetryListener(this, info));
            builder.setNegativeButton("取消", new BuyerOrderDetailDismissListener(this));
            builder.create().show();
        } else {
            updateOrder(info, new BuyerOrderDetailUpdateCallback(this, this));
        }
    }

    @Override
    public void onRefresh() {
        loadOrderDetail();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyer_order_detail);
        setTitle("订单详情");

        orderId = getIntent().getStringExtra("key_intent_order_id");
        // Defaults to 0 when the extra is absent.
        fromActivityType = getIntent().getIntExtra("key_intent_goto_buyer_order_detail_id", 0);

        statusView = (TextView) findViewById(R.id.tv_buyer_order_detail_status);
        amountView = (TextView) findViewById(R.id.tv_buyer_order_detail_amount);
        actionContainer = (LinearLayout) findViewById(R.id.lay_buyer_order_detail_actions);
        goodsListView = (XListView) findViewById(R.id.lv_buyer_order_detail_goods);
        // Pull to refresh is on and load more is off, so onLoadMore is never triggered and does
        // nothing.
        goodsListView.setPullRefreshEnable(true);
        goodsListView.setPullLoadEnable(false);
        goodsListView.setXListViewListener(this);
        goodsAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, goodsRows);
        goodsListView.setAdapter(goodsAdapter);

        loadOrderDetail();
    }

    @Override
    public void onPaySuccess() {
        StatisticsHelper.trackDevice("pay_suc");
        // Reports the payment to ContextTools, then reloads so the new status and actions show.
        ContextTools.payOrder(this, orderId);
        loadOrderDetail();
    }

    @Override
    public void onPayFail() {
        StatisticsHelper.trackDevice("pay_fail");
    }

    @Override
    public void onPayWait() {
        StatisticsHelper.trackDevice("pay_wait");
    }

    @Override
    public void onPayUserCancel() {
        StatisticsHelper.trackDevice("pay_cancel");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PayService.getInstance().release();
    }
}
