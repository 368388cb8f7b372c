/*
 * Shows one category of takeaway orders in a paged pull-to-refresh list. Paging state lives in
 * queryParams and hasLoadedAll. loadOrderList sends a request, and LunchOrderListCallback fills
 * the adapter, advances the page and hands a restore snapshot to the activity. onActivityCreated
 * either loads page 1 or rebuilds the list from the JSON snapshot given to newInstance; for
 * TO_DO_TODAY it also starts a once-per-second tick that advances dispatch timers and redraws
 * visible distributing orders. onDestroyView reports the scroll position to the activity and stops
 * that tick.
 */
package com.dorsarex.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.dorsarex.adapter.LunchOrderAdapter;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.enums.OrderOverviewType;
import com.dorsarex.model.DispatchStateChanged;
import com.dorsarex.model.OrderModel.LunchOrderBrief;
import com.dorsarex.model.OrderModel.LunchOrderListRestore;
import com.dorsarex.ui.BaseFragment;
import com.dorsarex.ui.LunchOrderCallback;
import com.dorsarex.ui.OrderResultCallback;
import com.dorsarex.widget.LunchOrderBriefView;
import com.dorsarex.widget.OrderEmptyView;
import com.dorsarex.widget.XListView;

import de.greenrobot.event.EventBus;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 外卖订单列表
 */
public class LunchOrderBriefFragment extends BaseFragment implements OrderResultCallback {

    /**
     * Created only for TO_DO_TODAY lists, then shut down and nulled in onDestroyView, so a
     * recreated view gets a fresh executor.
     */
    private ScheduledExecutorService refreshScheduler;
    /**
     * Describes the next request: page is the 1-based page to fetch next and pageSize the number
     * of items per page. The list callback advances page after each partial load.
     */
    PageParams queryParams = new PageParams();
    /**
     * Set once a reply covers the total item count; while it is true, load-more only stops the
     * indicators and sends no request.
     */
    boolean hasLoadedAll;
    LunchOrderAdapter adapter;
    XListView listView;
    /**
     * True between onStart and onStop; the refresh tick calls playDispatchFail only while it is
     * true.
     */
    boolean isStarted;

    /**
     * The snapshot is stored as JSON text; onActivityCreated treats a snapshot that parses to null
     * as absent and loads page 1.
     */
    public static Fragment newInstance(OrderOverviewType type, LunchOrderListRestore lastQuery) {
        LunchOrderBriefFragment fragment = new LunchOrderBriefFragment();
        Bundle args = new Bundle();
        args.putSerializable("lunch_order_type", type);
        args.putString("lunch_order_list_restore", JSON.toJSONString(lastQuery));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rebinds only the on-screen rows whose order is DISTRIBUTING, so their timers redraw without
     * a full notifyDataSetChanged. Subtracting the header count from a list position gives the
     * adapter index, and subtracting the first visible position gives the child index. Example:
     * with one header and first visible position 3, position 3 maps to order 2 and child 0.
     */
    final void refreshVisibleItems() {
        if (adapter != null) {
            for (int position = listView.getFirstVisiblePosition(); position <= listView.getLastVisiblePosition(); ++position) {
                int itemPos = position - listView.getHeaderViewsCount();
                int itemIndex = position - listView.getFirstVisiblePosition();
                // Header and footer rows fall outside the adapter's range and are skipped.
                if (itemPos < 0 || itemPos >= adapter.getCount()) {
                    continue;
                }
                if (listView.getChildAt(itemIndex) == null) {
                    continue;
                }
                LunchOrderBrief order = adapter.getOrder(itemPos);
                if ("DISTRIBUTING".equals(order.status)) {
                    View currentView = listView.getChildAt(itemIndex);
                    if (currentView instanceof LunchOrderBriefView) {
                        ((LunchOrderBriefView) currentView).bindOrderBrief(order);
                    }
                }
            }
        }
    }

    /**
     * Back to page 1 with 20 items per page and hasLoadedAll cleared; callers follow this with
     * loadOrderList to rebuild the list.
     */
    final void resetPaging() {
        hasLoadedAll = false;
        queryParams.page = 1;
        queryParams.pageSize = 20;
    }

    /**
     * Requests queryParams.page at queryParams.pageSize; a new LunchOrderListCallback handles each
     * reply and updates paging and the adapter.
     */
    final void loadOrderList() {
        ApiClient.getLunchOrderList(activity, queryParams.orderType, queryParams.pageSize, queryParams.page,
                new LunchOrderListCallback(this, activity));
    }

    final void stopListRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    /**
     * isAdded guards getString, which throws when the fragment is not attached to an activity.
     */
    final void showNoMoreData() {
        if (hasLoadedAll && isAdded()) {
            listView.setFooterText(true, getString(R.string.no_more_oeders));
        }
    }

    /**
     * Reloads from page 1, but with pageSize at least the current item count, so one request
     * brings back every row already shown. Example: 45 loaded orders give pageSize 45; 8 give 20.
     * The result is then passed on to the activity.
     */
    @Override
    public void finishWithResult() {
        resetPaging();
        queryParams.pageSize = Math.max(20, adapter.getCount());
        loadOrderList();

        if (activity instanceof OrderResultCallback) {
            ((OrderResultCallback) activity).finishWithResult();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        // The type is always set by newInstance and fixes which orders this list requests.
        queryParams.orderType = (OrderOverviewType) args.getSerializable("lunch_order_type");
        View rootView = getView();
        adapter = new LunchOrderAdapter(activity, this);
        listView = (XListView) rootView.findViewById(R.id.lv);
        listView.setDivider(null);
        listView.setXListViewListener(new OrderListPullListener(this));
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        OrderEmptyView emptyView = (OrderEmptyView) rootView.findViewById(R.id.empty);
        emptyView.setOnClickListener(new OrderEmptyClickListener(this));
        listView.setEmptyView(emptyView);
        listView.setAdapter(adapter);
        // A snapshot restores paging and orders without a network call; its page is the next page
        // to fetch, not the last one shown.
        LunchOrderListRestore lastQuery = JSON.parseObject(args.getString("lunch_order_list_restore"), LunchOrderListRestore.class);
        if (lastQuery == null) {
            resetPaging();
            loadOrderList();
        }
        else {
            queryParams.page = lastQuery.mPageToFetch;
            queryParams.pageSize = lastQuery.mPageSize;
            hasLoadedAll = lastQuery.mHasGetAllList;
            adapter.updateOrders(lastQuery.mList, true);
            showNoMoreData();

            // list view scroll to previously viewed position
            if (Build.VERSION.SDK_INT > 20) {
                listView.setSelectionFromTop(lastQuery.mListPosition, lastQuery.mListY);
            }
            else {
                listView.setSelection(lastQuery.mFirstVisiblePosition);
            }
        }

        // Only the today-to-do list runs the tick, first after 1 second and then every 1 second.
        if (queryParams.orderType == OrderOverviewType.TO_DO_TODAY) {
            if (refreshScheduler == null) {
                refreshScheduler = Executors.newSingleThreadScheduledExecutor();
            }
            refreshScheduler.scheduleAtFixedRate(new OrderRefreshTask(this), 1, 1, TimeUnit.SECONDS);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result for request codes 8, 4 or 10 reloads the list in the same way a dispatch
        // change does.
        if ((requestCode == 8
                || requestCode == 4
                || requestCode == 10)
                && resultCode == Activity.RESULT_OK) {
            finishWithResult();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_lunch_order_brief, container, false);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);

        // Reports the first visible position (passed twice) and the top child's pixel offset below
        // the list padding, or 0 when there is no child.
        if (activity instanceof LunchOrderCallback) {
            // retrieve list view content top position
            int topPosition = listView.getFirstVisiblePosition();
            View topView = listView.getChildAt(0);
            int top = topView == null ? 0 : topView.getTop() - listView.getPaddingTop();
            ((LunchOrderCallback) activity).onOrdersLoaded(queryParams.orderType,
                    listView.getFirstVisiblePosition(), topPosition, top);
        }

        // shutdownNow cancels further ticks so they stop posting work for this destroyed view.
        if (refreshScheduler != null) {
            refreshScheduler.shutdownNow();
            refreshScheduler = null;
        }

        super.onDestroyView();
    }

    /**
     * Named for EventBus's main-thread delivery. A DispatchStateChanged for any order in this list
     * triggers one full reload through finishWithResult; events for other orders, and other event
     * types, are ignored.
     */
    public void onEventMainThread(Object evt) {
        if (evt instanceof DispatchStateChanged) {
            DispatchStateChanged appliedEvent = (DispatchStateChanged) evt;
            for (LunchOrderBrief curr : adapter.getOrders()) {
                if (curr.orderId.equals(appliedEvent.orderId)) {
                    finishWithResult();
                    return;
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }
}
