/*
 * Shows the buyer's orders in a paged pull-to-refresh list and reacts to actions on single rows.
 * onCreate reads an optional list-type filter and loads page 1 through ApiClient.queryOrders. Row
 * buttons (onOrderAction) and row taps (onTextAction) record the touched row's position and
 * status, then open another screen, show a dialog or send an update. On return (onResume) or after
 * a successful payment, refreshSingleOrder fetches that one order again. refreshOrderInList then
 * drops or replaces the row if its status differs from the recorded one. The list, page info and
 * touched-row fields are shared with the callback and listener helpers built with this activity.
 */
package com.dorsarex.ui.Order;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.adapter.OnOrderActionListener;
import com.dorsarex.adapter.OnTextActionListener;
import com.dorsarex.adapter.OrderListAdapter;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.OrderModel.OrderActionInfo;
import com.dorsarex.model.OrderModel.OrderInfo;
import com.dorsarex.model.OrderModel.UpdateOrderInfo;
import com.dorsarex.model.OrderModel.UpdateOrderResultInfo;
import com.dorsarex.model.homePageModel.PageInfo;
import com.dorsarex.pay.PayService;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.ui.common2.StatisticsHelper;
import com.dorsarex.util.ContextTools;
import com.dorsarex.widget.XListView;
import com.dorsarex.widget.XListViewLoadListener;

import java.util.ArrayList;
import java.util.List;

public class BuyerOrderListActivity extends AppBaseActivity implements View.OnClickListener, OnOrderActionListener, OnTextActionListener, PayService.OnPayListener, XListViewLoadListener {
    XListView orderListView = null;
    private OrderListAdapter orderAdapter = null;
    List<OrderInfo> orderList = new ArrayList<OrderInfo>();
    PageInfo pageInfo = new PageInfo();
    /**
     * Null or 0 loads every order; a positive value is a filtered list (4 makes the
     * pending-evaluation page). A filtered list removes a row once its status changes instead of
     * replacing it.
     */
    private Integer orderListType = null;

    private View emptyView = null;
    private ImageButton emptyButton = null;
    private TextView emptyTitleView = null;

    /**
     * Passed unchanged to every query and update call; nothing shown here changes it from 0.
     */
    private Integer userType = 0;
    UpdateOrderResultInfo updateResult = null;

    private String currentOrderId = null;
    private OrderActionInfo currentAction = null;
    /**
     * -1 means no row has been touched yet, so refreshSingleOrder does nothing until an order
     * action or row tap sets it.
     */
    private int lastPosition = -1;
    /**
     * Status of the touched row when it was tapped; refreshOrderInList compares the fetched order
     * against it to decide whether the row changed.
     */
    private String lastOrderStatus = null;
    private boolean isEvaPage = false;
    /**
     * Set from the intent that brings this activity back after an evaluation. It forces
     * refreshOrderInList to treat the order as changed even when its status string is the same.
     */
    private boolean isEvaSuccess = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = this.getIntent();
        if (i != null) {
            Bundle bl = i.getExtras();
            if (bl != null) {
                // The extra is cast to Integer, so a missing key leaves orderListType null, which
                // means the unfiltered list.
                orderListType = (Integer) bl.get("key_intent_order_list_type_id");
                Logger.debug("BuyerOrderListActivity", "===========mFlowsTatus = " + orderListType);
            }
        }
        setContentView(R.layout.activity_buyer_order_list);
        initViews();
        loadOrders(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug("BuyerOrderListActivity", "===============onResume");
        // onResume also runs when returning from the detail, evaluation or refund screens, so the
        // last touched row is reloaded each time the list becomes visible.
        refreshSingleOrder();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Android calls onNewIntent before onResume, so this flag is already set when onResume's
        // refreshSingleOrder result reaches refreshOrderInList.
        isEvaSuccess = intent.getBooleanExtra("key_intent_order_eva_success", false);
        Logger.debug("BuyerOrderListActivity", "============onNewIntent refreshSingleOrder isEvaSuccess = " + isEvaSuccess);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("BuyerOrderListActivity", "===============onActivityResult resultCode = " + resultCode);
    }

    // Removes or replaces the last touched order once its status has changed
    void refreshOrderInList(OrderInfo inOrder) {
        if (inOrder != null) {
            boolean changeStatus = true;
            // With no recorded status (row tapped beyond the list end), any fetched order counts
            // as changed.
            if (lastOrderStatus != null) {
                // Example: the recorded status is "WAIT_PAY", the fetched status is "WAIT_PAY" and
                // no evaluation just finished, so the list is left as it is.
                if (inOrder.status.equals(lastOrderStatus) && !isEvaSuccess) {
                    changeStatus = false;
                }
            }
            if (changeStatus) {
                // In a filtered list a status change means the order no longer belongs there, so
                // the row is removed. If that empties the list, the empty view is shown.
                if (orderListType != null && orderListType > 0) {
                    if (lastPosition < orderList.size()) {
                        orderList.remove(lastPosition);
                        if (orderAdapter != null) {
                            orderAdapter.notifyDataSetChanged();
                        }
                        Logger.debug("BuyerOrderListActivity", "==========mBuyerOrderListAdapter remove notifyDataSetChanged");
                        if (orderList.size() == 0) {
                            setEmptyViewVisible(true);
                        }
                    }
                } else {
                    if (lastPosition < orderList.size()) {
                        // The unfiltered list keeps every order, so the row is swapped for the
                        // fresh copy in place.
                        orderList.set(lastPosition, inOrder);
                        if (orderAdapter != null) {
                            orderAdapter.notifyDataSetChanged();
                        }
                        Logger.debug("BuyerOrderListActivity", "==========mBuyerOrderListAdapter set notifyDataSetChanged");
                    }
                }
            }
            // The evaluation flag is used for one refresh only and is cleared even when nothing
            // changed.
            isEvaSuccess = false;
        }
    }

    private void loadOrders(Integer pageNumber) {
        // Only a first-page load (initial or pull-to-refresh) shows the blocking progress; loading
        // more pages relies on the list footer.
        if (1 == pageNumber) {
            showProgress();
        }
        // Pages hold 10 orders; the callback receives this activity to fill orderList and
        // pageInfo.
        ApiClient.queryOrders(this, orderListType, null, null, userType, 10, pageNumber, new BuyerOrderListCallback(this, this));
    }

    private void setEmptyViewVisible(boolean bool) {
        if (bool) {
            emptyView.setVisibility(View.VISIBLE);
            // Null or 0 shows the generic "no orders" art; any filtered type shows the
            // pending-evaluation empty art. The button is never clickable.
            if (orderListType == null || orderListType.intValue() == 0) {
                emptyButton.setBackgroundResource(R.drawable.empty_order);
                emptyButton.setClickable(false);
                emptyTitleView.setText(getString(R.string.empty_order_title));
            } else {
                emptyButton.setBackgroundResource(R.drawable.empty_wait_eva_order);
                emptyButton.setClickable(false);
                emptyTitleView.setText(getString(R.string.empty_wait_eva_order_title));

            }
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    final void refreshSingleOrder() {
        // Both bounds are checked because the list may have shrunk since the row was recorded, for
        // example after a refresh.
        if (lastPosition >= 0) {
            if (lastPosition < orderList.size()) {
                showProgress();
                OrderInfo order = orderList.get(lastPosition);
                Logger.debug("BuyerOrderListActivity", "=================refreshSingleOrder mUserType = " + userType + " mLastPosition = " + lastPosition);

                // Asks for just the touched order, with the same list type and logistics fields,
                // so one row can be patched without reloading every page.
                ApiClient.findSingleOrderInList(this, order.orderId, orderListType, order.logisticsType, order.logisticsTime, userType, new BuyerOrderListInfoCallback(this, this));


            }
        }
    }

    private void initViews() {
        View actionbar = findViewById(R.id.chef_order_detail_actionbar);
        actionbar.findViewById(R.id.actionbar_btn_back).setOnClickListener(this);
        // Type 4 is the pending-evaluation page; the titles read "orders to evaluate" and "my
        // orders".
        if (orderListType != null && 4 == orderListType) {
            isEvaPage = true;
            TextView titleView = (TextView) actionbar.findViewById(R.id.actionbar_tv_title);
            titleView.setText("待评价订单");
        } else {
            isEvaPage = false;
            TextView titleView = (TextView) actionbar.findViewById(R.id.actionbar_tv_title);
            titleView.setText("我的订单");
        }
        View rightBtn = actionbar.findViewById(R.id.actionbar_right_text_btn);
		rightBtn.setVisibility(View.INVISIBLE);

        findViewById(R.id.actionbar_btn_back).setOnClickListener(this);
        orderListView = (XListView) findViewById(R.id.order_list);
        orderListView.onPullStart();
        orderListView.setDivider(null);
        orderListView.setXListViewListener(this);
        orderListView.setPullRefreshEnable(true);
        orderListView.setPullLoadEnable(true);
        orderListView.setHeaderDividersEnabled(false);
        orderListView.setFooterDividersEnabled(false);
        emptyView = findViewById(R.id.layout_empty);
        emptyButton = (ImageButton) findViewById(R.id.imv_empty);
        emptyButton.setOnClickListener(this);
        emptyTitleView = (TextView) findViewById(R.id.tv_empty);
    }

    final void refreshAdapter() {
        // The adapter is created once and bound to orderList itself, so later changes to that list
        // only need notifyDataSetChanged.
        if (orderAdapter == null) {
            orderAdapter = new OrderListAdapter(this, orderList, this, this);
            orderListView.setAdapter(orderAdapter);
            Logger.debug("BuyerOrderListActivity", "-----------------------------------3");
        }
        if (orderList.size() == 0) {
            setEmptyViewVisible(true);
        } else {
            setEmptyViewVisible(false);
        }
        orderAdapter.notifyDataSetChanged();
        Logger.debug("BuyerOrderListActivity", "-----------------------------------4");
    }

    final void stopRefreshAndLoad() {
        orderListView.stopLoadMore();
        orderListView.stopRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_btn_back:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onOrderAction(int position, OrderActionInfo action, String orderId, int orderPrice) {
        // Records which row and action are in progress; the pay callbacks, the dialog listeners
        // and refreshSingleOrder all read these fields afterwards.
        lastPosition = position;
        currentOrderId = orderId;
        currentAction = action;
        Logger.debug("BuyerOrderListActivity", "==================test1 mLastPosition = " + lastPosition + " mOrderList.size() = " + orderList.size());
        if (lastPosition < orderList.size()) {
            // Snapshot of the status before the action, compared by refreshOrderInList once the
            // order is fetched again.
            lastOrderStatus = orderList.get(lastPosition).status;
            Logger.debug("BuyerOrderListActivity", "==================test1 mLastOrderStatus = " + lastOrderStatus);
        }
        if (action != null) {
            Logger.debug("BuyerOrderListActivity", "==================json buyer list action = " + JSON.toJSONString(action));
            UpdateOrderInfo order = new UpdateOrderInfo(currentOrderId, userType, action.action);
            // The action string picks the flow: "eva" opens the evaluation screen, "applyRefund"
            // opens the refund request, "affirmGoods" needs a password check, and anything else is
            // confirmed or sent at once.
            if (action.action.equals("eva")) {
                ContextTools.goToEvaluationFood(this, orderList.get(position).shopId, orderId, false);
            } else if (action.action.equals("applyRefund")) {
                ContextTools.goToApplyQuitRecord(this, currentOrderId);
            } else if (action.action.equals("affirmGoods")) {
                // Confirming receipt happens only through the password dialog, so with no
                // alertTitle this action does nothing.
                if (!TextUtils.isEmpty(action.alertTitle)) {
                    // The listener is registered before the dialog opens so that it holds the
                    // prepared update once the password is verified.
                    ContextTools.setRefreshListener(new BuyerOrderListPasswordListener(this, order));
                    ContextTools.showVerifyPasswordDialog(this, action.alertTitle, null);
                }
            } else {
                if (!TextUtils.isEmpty(action.alertTitle)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    // The dialog cannot be dismissed by back or outside touch; the user must pick
                    // "confirm" (which sends the update) or "cancel".
                    builder.setCancelable(false);
                    builder.setTitle(action.alertTitle);
                    if (!TextUtils.isEmpty(action.alertMsg)) {
                        builder.setMessage(action.alertMsg);
                    }
                    builder.setPositiveButton("确认", new BuyerOrderListRetryListener(this, order));
                    builder.setNegativeButton("取消", new BuyerOrderListDismissListener(this));
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else {
                    // Actions without an alert title are sent straight away with the update
                    // callback.
                    submitOrderUpdate(order, new BuyerOrderListUpdateCallback(this, this));
                }

            }
        }
    }

    @Override
    public void onTextAction(int position, String orderId) {
        // Recording the row here lets onResume refresh it when the user returns from the detail
        // screen.
        lastPosition = position;
        currentOrderId = orderId;
        Logger.debug("BuyerOrderListActivity", "==================test2 mLastPosition = " + lastPosition + " mOrderList.size() = " + orderList.size());
        if (lastPosition < orderList.size()) {
            lastOrderStatus = orderList.get(lastPosition).status;
            Logger.debug("BuyerOrderListActivity", "==================test2 mLastOrderStatus = " + lastOrderStatus);
        }
        Intent intent = new Intent(this, BuyerOrderDetailActivity.class);
        // The detail screen gets flag 2 and the order id; it is started for result with request
        // code 0, which onActivityResult only logs.
        intent.putExtra("key_intent_goto_buyer_order_detail_id", 2);
        intent.putExtra("key_intent_order_id", orderId);
        startActivityForResult(intent, 0);
    }

    public void submitOrderUpdate(UpdateOrderInfo info, ApiUICallback callback) {
        // Progress is shown here, so every update caller gets it; hiding it is left to the
        // callback passed in.
        showProgress();
        ApiClient.updateOrder(this, info, callback);
    }

    @Override
    public void onRefresh() {
        loadOrders(1);
    }

    @Override
    public void onLoadMore() {
        // Example: currentPage 2, pageSize 10 and totalItem 25 give 20 < 25, so page 3 is loaded.
        // On page 3, 30 >= 25, so loading simply stops.
        if (pageInfo.currentPage * pageInfo.pageSize >= pageInfo.totalItem) {
            stopRefreshAndLoad();
        } else {
            loadOrders(pageInfo.currentPage + 1);
        }
    }

    @Override
    public void onPaySuccess() {
        StatisticsHelper.trackDevice("pay_suc");
        // Reports the payment for currentOrderId and then reloads that row so its new status
        // shows.
        ContextTools.payOrder(this, currentOrderId);
        refreshSingleOrder();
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
        // PayService is a shared instance; it is released when this list is destroyed.
        PayService.getInstance().release();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
