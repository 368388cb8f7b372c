/*
 * Shows a seller's paged order list with three filter tabs (status, logistics type, delivery
 * date). Each row can trigger an order action or open a detail screen, and when the user comes
 * back only the affected row is refreshed. onCreate reads the starting status filter, builds the
 * views and asks ApiClient for the list settings; onRefresh, onLoadMore and onValuesChanged all
 * funnel into loadOrderList, which sends the current filters and a page number. The orders list,
 * pageInfo and orderSetting are package-visible, as are updateListView, initFilterTabs,
 * stopRefreshing and updateOrderItem, and each ApiClient callback object is given this activity.
 * Row actions and detail visits store position, actionOrderId and lastStatus; onActivityResult
 * sets flags, and onResume then calls refreshSingleOrder before clearing hasActivityResult.
 */
package com.dorsarex.ui.Order;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorsarex.adapter.OnOrderActionListener;
import com.dorsarex.adapter.OnTextActionListener;
import com.dorsarex.adapter.OrderListAdapter2;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.DropDownBox;
import com.dorsarex.model.OrderModel.KeyValueInfo;
import com.dorsarex.model.OrderModel.OrderActionInfo;
import com.dorsarex.model.OrderModel.OrderInfo;
import com.dorsarex.model.OrderModel.OrderSetting;
import com.dorsarex.model.OrderModel.OrderSettingSchedules;
import com.dorsarex.model.OrderModel.UpdateOrderInfo;
import com.dorsarex.model.OrderModel.UpdateOrderResultInfo;
import com.dorsarex.model.homePageModel.PageInfo;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.util.ContextTools;
import com.dorsarex.util.OrderUiUtils;
import com.dorsarex.widget.DropDownListView;
import com.dorsarex.widget.ExpandTabView;
import com.dorsarex.widget.IntArrayListener;
import com.dorsarex.widget.XListView;
import com.dorsarex.widget.XListViewLoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 卖家订单列表界面
 */
public class ChefOrderListActivity extends AppBaseActivity implements View.OnClickListener, OnOrderActionListener, OnTextActionListener, IntArrayListener, XListViewLoadListener {
    /**
     * Pull-to-refresh list; initViews puts it in its pulling state, and stopRefreshing ends both
     * of its indicators together.
     */
    XListView listView = null;

    /**
     * Created once, on the first updateListView call, over the same orders list object, so later
     * changes to orders only need notifyDataSetChanged.
     */
    private OrderListAdapter2 orderAdapter = null;

    /** 订单列表 */
    List<OrderInfo> orders = new ArrayList<OrderInfo>();

    /** 获取分页返回信息 */
    PageInfo pageInfo = new PageInfo();

    /**
     * Empty-state views; showEmptyView shows them in place of the rows whenever the list has no
     * orders.
     */
    private View emptyLayout = null;
    private ImageButton emptyImage = null;
    private TextView emptyText = null;

    /**
     * Action bar title showing the order count: pageInfo.totalItem after a load, or orders.size()
     * after a row is removed.
     */
    private TextView titleText = null;
    /**
     * Hosts the three filter drop-downs built in initFilterTabs and reports picks through
     * onValuesChanged.
     */
    private ExpandTabView expandTabView = null;

    /** 订单设置 */
    OrderSetting orderSetting = null;

    // 筛选参数
    /** 订单状态 */
    private Integer flowStatus = null;

    /** 物流方式 */
    private Integer logisticsType = null;

    /** 配送时间 */
    private String schedules = null;

    /** 用户身份 */
    Integer userType = 1;

    /** 刷新单个订单*/
    UpdateOrderResultInfo updateResult = null;
    /**
     * Order id of the last row acted on or opened; it is the id sent in UpdateOrderInfo.
     */
    String actionOrderId = null;
    /**
     * Action last picked on a row, kept alongside actionOrderId.
     */
    OrderActionInfo pendingAction = null;

    /** 刷新单个订单*/
    private int position = -1;
    /**
     * Row status captured before an action or detail visit; updateOrderItem compares the refreshed
     * status against it to skip redraws.
     */
    private String lastStatus = null;
    /**
     * Set from the detail screen result; when true, updateOrderItem replaces the row instead of
     * removing it, even under a status filter.
     */
    private boolean isRemake = false;
    /**
     * Deny and close results make refreshSingleOrder run on the next resume even though an
     * activity result arrived.
     */
    private boolean isDenyOrder = false;
    private boolean isOrderClosed = false;
    /**
     * Set by a detail result; it forces both the refresh and an in-place update, and
     * updateOrderItem clears it.
     */
    private boolean isOrderAmountChanged = false;
    /**
     * Order id returned by the detail screen; when the amount changed, refreshSingleOrder writes
     * it into the row before fetching.
     */
    private String amountChangeOrderId = null;
    /**
     * Header row text saying which time the list is sorted by; it changes with the status filter.
     */
    private TextView headerText = null;

    /**
     * True from onActivityResult until the end of the following onResume, which clears it after
     * refreshSingleOrder has read it.
     */
    boolean hasActivityResult = false;

    // 更新ChefOrderList 一项
    void updateOrderItem(OrderInfo newItem) {
        // A null result leaves the row untouched and, because of the early return, also leaves
        // isOrderAmountChanged set.
        if (null == newItem) return;

        // If the status is the same as when the detail screen opened or the row's action was
        // taken, and the amount did not change, there is nothing to redraw.
        if ((null != lastStatus) && newItem.status.equals(lastStatus) && !isOrderAmountChanged) return;

        // Under a positive status filter the refreshed order is dropped from the list instead of
        // shown, unless the detail screen reported a remake or an amount change; with filter 0 or
        // no filter the row is replaced.
        if ((null != flowStatus) && (0 < flowStatus) && (!isRemake) && (!isOrderAmountChanged)) {
            // Guards against a position past the end; position is non-negative here because
            // refreshSingleOrder only fetches for a valid index.
            if (position < orders.size()) {
                orders.remove(position);
                // Uses the local count, since pageInfo.totalItem still holds the total from the
                // last page load.
                titleText.setText("我的订单（"+ orders.size() +"）");

                orderAdapter.notifyDataSetChanged();
                Logger.debug("ChefOrderListActivity", "==========mChefOrderListAdapter remove notifyDataSetChanged");
                // 列表数据为空，切换到空布局
                if (orders.size() == 0) {
                    // Only the empty case is handled here; the list is already visible otherwise.
                    showEmptyView(true);
                }
            }
        } else {
            if (position < orders.size()) {
                orders.set(position, newItem);
                orderAdapter.notifyDataSetChanged();
                Logger.debug("ChefOrderListActivity", "==========mChefOrderListAdapter set notifyDataSetChanged");
            }
        }
        // Cleared so a later resume without a new amount change neither forces another fetch nor
        // bypasses the status check.
        isOrderAmountChanged = false;
    }

    void loadOrderList(Integer pageNo) {
        Logger.debug("ChefOrderListActivity", "==================loadOrderList  mSelectFlowstatus = " + flowStatus
                + " mSelectLogisticsType = " + logisticsType + " mSelectSchedules = " + schedules + " mUserType = " + userType + " pageIndex = " + pageNo);
        // Every query sends all three filters plus userType, with a null filter passed as-is;
        // refresh and filter changes ask for page 1.
        ApiClient.queryOrders(this, flowStatus, logisticsType, schedules, userType, 10, pageNo, new OrderListCallback(this, this));
    }

    private void showEmptyView(boolean isEmpty) {
        if(isEmpty) {
            emptyLayout.setVisibility(View.VISIBLE);

            // Only status filter 4 gets its own empty picture and text; no filter or any other
            // status uses the generic empty_order resources, so flowStatus 2 shows empty_order.
            if(null == flowStatus || 4 != flowStatus) {
                emptyImage.setBackgroundResource(R.drawable.empty_order);
                emptyImage.setClickable(false);
                emptyText.setText(getString(R.string.empty_order_title));
            } else {
                emptyImage.setBackgroundResource(R.drawable.empty_wait_eva_order);
                emptyImage.setClickable(false);
                emptyText.setText(getString(R.string.empty_wait_eva_order_title));
            }
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        // 初始化 actionbar
        View actionBar = findViewById(R.id.chef_order_detail_actionbar);
        // Back is wired both through the action bar view and by a direct lookup on the activity;
        // both land in onClick, which calls finish.
        actionBar.findViewById(R.id.actionbar_btn_back).setOnClickListener(this);
        titleText = (TextView)actionBar.findViewById(R.id.actionbar_tv_title);
        titleText.setText("我的订单");
        actionBar.findViewById(R.id.actionbar_right_text_btn).setVisibility(View.INVISIBLE);
        findViewById(R.id.actionbar_btn_back).setOnClickListener(this);

        listView = (XListView) findViewById(R.id.order_list);
        // Puts the list in its pulling state at once, before any data arrives, while the settings
        // request from onCreate is pending.
        listView.onPullStart();

        listView.setDivider(null);                         // 不显示分割线
        listView.setXListViewListener(this);               // 设置上拉、下拉的回调
        listView.setPullRefreshEnable(true);               // 设置是否允许下拉
        listView.setPullLoadEnable(true);                  // 是否允许上拉

        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);

        View headerView = getLayoutInflater().inflate(R.layout.view_order_listview_header, listView, false);
        // Added as not selectable, so taps on the sort header do nothing.
        listView.addHeaderView(headerView, null, false);
        headerText = (TextView) headerView.findViewById(R.id.ui_tv_order_listview_header);

        emptyLayout = findViewById(R.id.layout_empty);
        emptyImage = (ImageButton)findViewById(R.id.imv_empty);
        emptyImage.setOnClickListener(this);
        emptyText = (TextView)findViewById(R.id.tv_empty);

        expandTabView = (ExpandTabView) findViewById(R.id.v_order_expand_tab);

        // Status filter 1 reads sorted by creation time, 0 and 2 read sorted by delivery time, and
        // any other value or null leaves the header text unchanged.
        if (null != flowStatus) {
            switch (flowStatus) {
                case 0:
                    headerText.setText("已按交货时间排序");
                    break;

                case 1:
                    headerText.setText("已按创建时间排序");
                    break;
                case 2:
                    headerText.setText("已按交货时间排序");
                    break;
                default:
                    break;
            }
        }
    }

    /** 更新订单列表 */
    final void updateListView() {
        // Because creation is lazy, the adapter is built and set only once; this activity serves
        // as both its order action and text action listener.
        if(null == orderAdapter) {
            orderAdapter = new OrderListAdapter2(this, orders, this, this);
            listView.setAdapter(orderAdapter);
            Logger.debug("ChefOrderListActivity", "-----------------------------------3");
        }

        // 更新头部 title
        if (pageInfo.totalItem > 0) {
            titleText.setText("我的订单（"+ pageInfo.totalItem +"）");
        }

        // 列表数据为空，切换到空布局
        if (orders.size() == 0) {
            showEmptyView(true);
        } else {
            showEmptyView(false);
        }

        // Runs on every call, including the first, after the empty-view state is set.
        orderAdapter.notifyDataSetChanged();
        Logger.debug("ChefOrderListActivity", "-----------------------------------4");
    }

    /** 初始化筛选器选项 */
    final void initFilterTabs() {
        ArrayList<DropDownListView> viewArray = new ArrayList<>();
        {
            // 1. 订单状态
            List<DropDownBox> items = new ArrayList<>();
            int selectPos = 0;
            // The first tab preselects the status whose key matches the current flowStatus; with
            // no match it stays on entry 0.
            for (int i = 0; i < orderSetting.flowstatus.size(); ++i) {
                KeyValueInfo info = orderSetting.flowstatus.get(i);
                if (info.key == flowStatus) selectPos = i;
                items.add(new DropDownBox(info.value, null, null));
            }
            DropDownListView oneView = new DropDownListView(this);
            oneView.setItems(items, selectPos);
            viewArray.add(oneView);
        }

        {
            // 2. 物流方式
            List<DropDownBox> items = new ArrayList<>();
            for (int i = 0; i < orderSetting.logisticsType.size(); ++i) {
                KeyValueInfo info = orderSetting.logisticsType.get(i);
                items.add(new DropDownBox(info.value, null, null));
            }
            DropDownListView twoView = new DropDownListView(this);
            // The logistics tab gets its entries without a preselected index, unlike the other two
            // tabs.
            twoView.setList(items);
            viewArray.add(twoView);
        }

        {
            // 3. 配送日期
            List<DropDownBox> items = new ArrayList<>();
            for (int i = 0; i < orderSetting.schedules.size(); ++i) {
                OrderSettingSchedules info = orderSetting.schedules.get(i);
                // Each schedule entry carries a flag, passed as the last DropDownBox argument, for
                // whether its date is today.
                if (OrderUiUtils.isToday(info.date)) {
                    items.add(new DropDownBox(info.strDate, null, null, true));
                } else {
                    items.add(new DropDownBox(info.strDate, null, null, false));
                }
            }
            DropDownListView threeView = new DropDownListView(this);
            // -1 starts the date tab with nothing chosen, matching the all-dates tab text and
            // setValueAt below; onValuesChanged maps that index to a null schedules filter.
            threeView.setItems(items, -1, true);
            viewArray.add(threeView);
        }

        expandTabView.setValue(viewArray);
        expandTabView.setOnIntArrReturnListener(this);
        // viewArray.size() - 1 is the last tab, the date tab; with three tabs this is index 2.
        expandTabView.setTabText("全部日期", viewArray.size() - 1);
        expandTabView.setValueAt(viewArray.size()-1, -1);
        // The height given here is the screen height less 82 dp and less the visible top offset.
        expandTabView.setStatusBarHeight(ContextTools.getScreenHeight(this) -
                ContextTools.dpToPx(this, 82.0F) - ContextTools.getVisibleTop(this));
    }

    final void stopRefreshing() {
        // Both indicators are stopped, since either a pull-down or a pull-up may have started the
        // request.
        listView.stopLoadMore();
        listView.stopRefresh();
    }

    final void refreshSingleOrder() {
        // A refresh runs when this resume does not follow an activity result, or when the result
        // was a deny, a close or an amount change. The index must also be valid, so while position
        // is still -1 nothing is fetched.
        if ((!hasActivityResult || isDenyOrder || isOrderClosed || isOrderAmountChanged)
                && (position >= 0) && (position < orders.size())) {
            // Progress is shown only when a fetch is actually sent.
            showProgress();
            OrderInfo order = orders.get(position);
            Logger.debug("ChefOrderListActivity","=================refreshSingleOrder mUserType = " + userType);
            if (isOrderAmountChanged) {
                // The row's own orderId is overwritten with the id from the detail result before
                // the fetch, so the row keeps that id afterwards.
                order.orderId = amountChangeOrderId;
            }
            // The id is sent with the current status filter and the row's logistics type and time;
            // the callback gets this activity.
            ApiClient.findSingleOrderInList(this, order.orderId, flowStatus, order.logisticsType, order.logisticsTime, userType,
                    new ChefOrderListInfoCallback(this, this));
        }
    }

    /////// OnOrderActionListener 接口 /////////

    @Override
    public void onOrderAction(int index, OrderActionInfo action, String orderId, int menuCount) {
        // A null action does nothing and keeps the previous position and ids.
        if (null == action) return;

        position = index;
        actionOrderId = orderId;
        pendingAction = action;
        // There is no bounds check here, so index must be a valid row of orders.
        OrderInfo order = orders.get(position);
        if (null != order) {
            // Recorded before any request so updateOrderItem can tell whether the status really
            // changed.
            lastStatus = order.status;
            UpdateOrderInfo updateInfo = new UpdateOrderInfo(actionOrderId, userType, action.action);

            // Orders with flowVersion v1 use acceptOrder, rejectOrder, deliverGoods and quitOrder;
            // any other version uses receiveOrder, disposeRefund, denyOrder and sendGoods. Any
            // other action name sends nothing.
            if (order.flowVersion.equals("v1")) { // 老版本订单
                if (action.action.equals("acceptOrder")) { // 接单
                    // Accepting sends ignoreWarn false straight away, with no confirmation dialog.
                    updateInfo.ignoreWarn = false;
                    updateOrder(updateInfo, new ChefOrderListUpdateCallback(this, this));
                } else if (action.action.equals("rejectOrder")
                        || action.action.equals("deliverGoods")
                        || action.action.equals("quitOrder")) {
                    // With more than one delivery menu entry the user first picks a courier on
                    // another screen; with one entry the flow goes on to the confirm dialog or
                    // direct update below.
                    if (action.action.equals("deliverGoods") && (menuCount > 1)) { // 多个外送供应商，则选择后再送出
                        ContextTools.goToCourierDelivery(this, orderId, action);
                    } else if (!TextUtils.isEmpty(action.alertTitle)) {
                        // A non-empty alertTitle means the action is confirmed first; the dialog
                        // is not cancelable, so the user must press one of its two buttons. The
                        // message is added only when alertMsg is non-empty.
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setCancelable(false);
                        builder.setTitle(action.alertTitle);
                        if (!TextUtils.isEmpty(action.alertMsg)) {
                            builder.setMessage(action.alertMsg);
                        }
                        builder.setPositiveButton("确认", new ChefOrderListConfirmListener(this, updateInfo));
                        builder.setNegativeButton("取消", new ChefOrderListDismissListener(this));
                        builder.create().show();
                    } else {
                        updateOrder(updateInfo, new ChefOrderListUpdateCallback(this, this));
                    }
                }
            } else { // 新版本订单
                if(action.action.equals("receiveOrder")) { // 接单
                    updateInfo.ignoreWarn = false;
                    updateOrder(updateInfo, new ChefOrderListUpdateCallback(this, this));
                } else if (action.action.equals("disposeRefund")) { // 卖家退款
                    // Refund, deny and multi-courier delivery open other screens through
                    // ContextTools instead of calling updateOrder here.
                    ContextTools.goToSellerRefund(this, order.orderId, order.logisticsType, order.status, false);
                } else if (action.action.equals("denyOrder")) { // 拒绝下单
                    ContextTools.goToDenyOrder(this, order.orderId);
                } else if (action.action.equals("sendGoods")) { // 给客户配送
                    if (menuCount > 1) { // 多个外送供应商，则选择后再送出
                        ContextTools.goToCourierDelivery(this, orderId, action);
                    } else if (!TextUtils.isEmpty(action.alertTitle)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setCancelable(false);
                        builder.setTitle(action.alertTitle);
                        if (!TextUtils.isEmpty(action.alertMsg)) {
                            builder.setMessage(action.alertMsg);
                        }
                        // The new-version dialog uses different button listener classes from the
                        // v1 dialog; the positive one is again given the prepared UpdateOrderInfo.
                        builder.setPositiveButton("确认", new ChefOrderListRetryListener(this, updateInfo));
                        builder.setNegativeButton("取消", new ChefOrderListCancelListener(this));
                        builder.create().show();
                    } else {
                        updateOrder(updateInfo, new ChefOrderListUpdateCallback(this, this));
                    }
                }
            }
        }
    }

    /////// OnTextActionListener 接口 /////////
    @Override
    public void onTextAction(int index, String orderId) {
        // Stores the row so the refresh on return targets it.
        position = index;
        actionOrderId = orderId;
        // Records lastStatus only for an index inside the list; otherwise the old value stays.
        if (position < orders.size()) {
            lastStatus = orders.get(position).status;
        }
        Intent intent = new Intent(this, ChefOrderDetailActivity.class);
        intent.putExtra("key_intent_order_id", orderId);
        intent.putExtra("key_intent_order_list_type_id", flowStatus);
        // Request code 0 is the case in which onActivityResult reads the remake and amount-change
        // extras.
        startActivityForResult(intent, 0);
    }

    /** 更新订单操作 */
    public void updateOrder(UpdateOrderInfo updateInfo, ApiUICallback callback) {
        // Shows progress before the request; the callback passed in receives the reply.
        showProgress();
        ApiClient.updateOrder(this, updateInfo, callback);
    }

    ///////// IntArrayListener 接口 //////////
    @Override
    public void onValuesChanged(int[] result) {
        // The popup is closed before the filters are applied and a reload starts.
        expandTabView.dismissPopup();

        // result holds one selected index per tab, in the order the tabs were built: status,
        // logistics type, date.
        int selectFlowstatusIndex = result[0];
        int selectLogisticsTypeIndex = result[1];
        int selectSchedulesIndex = result[2];

        // An index beyond the list keeps the old filter value; the same holds for the other two
        // tabs.
        if ((null != orderSetting.flowstatus) && (orderSetting.flowstatus.size() > selectFlowstatusIndex)) {
            flowStatus = orderSetting.flowstatus.get(selectFlowstatusIndex).key;
        }

        if ((null != orderSetting.logisticsType) && (orderSetting.logisticsType.size() > selectLogisticsTypeIndex)) {
            // A logistics key of -1 means no logistics filter, so null is sent instead.
            if (-1 == orderSetting.logisticsType.get(selectLogisticsTypeIndex).key) {
                logisticsType = null;
            } else {
                logisticsType = orderSetting.logisticsType.get(selectLogisticsTypeIndex).key;
            }
        }

        if ((null != orderSetting.schedules) && (orderSetting.schedules.size() > selectSchedulesIndex)) {
            // Index -1, the all-dates choice, clears the date filter; the size check above passes
            // for it because any size exceeds -1. With two schedules, index 1 sends the second
            // entry's date.
            if (selectSchedulesIndex == -1){
                schedules = null;
            } else {
                schedules = orderSetting.schedules.get(selectSchedulesIndex).date;
            }
        }

        // 刷新listview 时，切换标题
        if (null != flowStatus) {
            // Same rule as initViews, except that every status other than 1, including values
            // above 2, reads sorted by delivery time.
            if (1 == flowStatus) {
                headerText.setText("已按创建时间排序");
            } else {
                headerText.setText("已按交货时间排序");
            }
        }

        // 刷新listview
        loadOrderList(1);
    }

    ///// XListViewLoadListener 接口 /////

    @Override
    public void onRefresh() {
        // A pull-down always reloads from page 1.
        loadOrderList(1);
    }

    @Override
    public void onLoadMore() {
        // Stops when the pages loaded so far cover the total: with currentPage 2 and pageSize 10,
        // a total of 20 stops, while a total of 25 loads page 3.
        if(pageInfo.currentPage * pageInfo.pageSize >= pageInfo.totalItem) {
            stopRefreshing();
        } else {
            loadOrderList(pageInfo.currentPage+1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("ChefOrderListActivity", "===============resultCode = " + resultCode + " requestCode = " + requestCode);
        // This is set for every result, including canceled ones. refreshSingleOrder then only runs
        // for deny, close or amount-change results.
        hasActivityResult = true;
        // Extras are read only for RESULT_OK, so data must be non-null in that case.
        if (RESULT_OK == resultCode){
            switch (requestCode) {
                case 0:
                    // Request 0 returns from the detail screen with the remake flag, the
                    // amount-change flag and the order id to use for the refresh.
                    isRemake = data.getBooleanExtra("isRemake", false);
                    isOrderAmountChanged = data.getBooleanExtra("isOrderAmoutChange", false);
                    amountChangeOrderId = data.getStringExtra("key_intent_order_id");
                    Logger.debug("ChefOrderListActivity", "===============refreshSingleOrder KEY_ACTION = 0" + " mIsOrderAmoutChange = " + isOrderAmountChanged + " mAmoutChangeOrderId = " + amountChangeOrderId);
                    break;
                // Requests 6 and 7 are not started from this class; 6 carries a deny flag, and 7
                // only marks the order closed.
                case 6:
                    isDenyOrder = data.getBooleanExtra("is_order_deny", false);
                    Logger.debug("ChefOrderListActivity", "===============refreshSingleOrder mIsDenyOrder = " + isDenyOrder);
                    break;
                case 7:
                    isOrderClosed = true;
                    Logger.debug("ChefOrderListActivity", "===============refreshSingleOrder mIsDenyOrder = " + isDenyOrder);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (null != intent) {
            Bundle extras = intent.getExtras();
            if (null != extras) {
                // The starting status filter comes from the same extra key this activity passes to
                // the detail screen; a missing extra leaves it null.
                flowStatus = (Integer)extras.get("key_intent_order_list_type_id");
                Logger.debug("ChefOrderListActivity", "===========mSelectFlowstatus = " + flowStatus);
            }
        }

        setContentView(R.layout.activity_chef_order_list);

        // Views are set up after flowStatus is read, because initViews picks the header text from
        // it.
        initViews();

        // 请求服务器获取配置信息
        showProgress();
        // The order list itself is not queried here; only the settings request is sent.
        ApiClient.getOrderListSetting(this, new OrderSettingCallback(this, this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug("ChefOrderListActivity", "===============onResume mIsOrderAmoutChange = " + isOrderAmountChanged);
        // On Android, onActivityResult runs before onResume, so the flags it sets are visible
        // here. After onCreate, position is still -1 and nothing is fetched.
        refreshSingleOrder();
        hasActivityResult = false;
    }
}
