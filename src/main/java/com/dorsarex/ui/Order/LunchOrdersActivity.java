/*
 * Shows a seller's lunch orders split into two sides: a left side with four statuses for today and
 * a right side with four historical statuses. Both sides share one row of four tab views and one
 * list container. switchSide is the single path for changing the view. It swaps in a new list
 * fragment only when the side or the chosen status changes, then restyles the side labels and
 * relabels the tabs with counts read from DataController's homepage statistics. Each side
 * remembers its last status in leftStatus or rightStatus, and restoreMap keeps a saved position
 * object per status that is handed to each new list fragment. onCreate picks the starting side
 * from the intent and then requests fresh statistics.
 */
package com.dorsarex.ui.Order;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.callback.Task;
import com.dorsarex.enums.OrderOverviewType;
import com.dorsarex.model.DataController;
import com.dorsarex.model.HomepageStatistics;
import com.dorsarex.model.OrderModel.LunchOrderListRestore;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.ui.LunchOrderCallback;
import com.dorsarex.ui.OrderResultCallback;
import com.dorsarex.ui.fragment.LunchOrderBriefFragment;
import com.dorsarex.widget.LunchOrderTabView;

import java.util.HashMap;
import java.util.Map;

public class LunchOrdersActivity extends BaseActivity implements Task, OrderResultCallback, LunchOrderCallback {

    /**
     * Side currently shown. It is null until the first switchSide call in onCreate, so that first
     * call always replaces the fragment.
     */
    OrderTabSide tabSide;
    /**
     * Last status picked on each side, kept so that returning to a side reselects it. onCreate
     * sets both before the first switch.
     */
    OrderOverviewType leftStatus;
    OrderOverviewType rightStatus;

    private TextView leftLabel;
    private TextView rightLabel;
    private LunchOrderTabView tabFirst;
    private LunchOrderTabView tabSecond;
    private LunchOrderTabView tabThird;
    private LunchOrderTabView tabFourth;

    private LunchOrderBriefFragment orderListFragment;

    //-- 保存列表恢复信息
    private Map<OrderOverviewType, LunchOrderListRestore> restoreMap = new HashMap<OrderOverviewType, LunchOrderListRestore>();

    /**
     * Maps a status to its count in the shared statistics snapshot, and statuses without a case
     * here give 0. The counts are read every time the tabs are relabelled, so a newer snapshot
     * shows up on the next switchSide.
     */
    private int getStatusCount(OrderOverviewType type) {
        int count = 0;
        HomepageStatistics homepageStatistics = DataController.INSTANCE.getStatistics();
        switch (type) {
        case TO_DO_TODAY:
            count = homepageStatistics.todayToComplete;
            break;
        case COMPLETED_TODAY:
            count = homepageStatistics.todayCompleted;
            break;
        case REFUSE_TODAY:
            count = homepageStatistics.todayReject;
            break;
        case REFUND_TODAY:
            count = homepageStatistics.todayRefunded;
            break;
        case COMPLETED:
            count = homepageStatistics.hisCompleted;
            break;
        case REFUSED:
            count = homepageStatistics.hisDeny;
            break;
        case REFUNDING:
            count = homepageStatistics.refundApply;
            break;
        case REFUND:
            count = homepageStatistics.hisRefunded;
            break;
        }
        return count;
    }

    /**
     * Selected and unselected labels swap the same two colours: white text on green when selected,
     * green text on white otherwise.
     */
    private void styleLabel(TextView textView, boolean forSelected) {
        Resources res = getResources();
        textView.setTextColor(res.getColor(forSelected ? R.color.ms_white0 : R.color.ms_green2));
        textView.setBackgroundColor(res.getColor(forSelected ? R.color.ms_green2 : R.color.ms_white0));
    }

    void switchSide(OrderTabSide side, OrderOverviewType status) {
        // 左右tab及选中状态均未变化时，无需切换内容
        if ((tabSide != side) || (leftStatus != status && rightStatus != status)) {
            // Null when no entry for this status was stored through onOrdersRestored.
            LunchOrderListRestore restore = restoreMap.get(status);
            FragmentTransaction transaction = getSupportFragmentManager()
                                                                            .beginTransaction();
            // Every call replaces, so the container only ever holds one list fragment, even when
            // the system has restored one.
            orderListFragment = (LunchOrderBriefFragment) LunchOrderBriefFragment.newInstance(status,
                    restore);
            transaction.replace(R.id.fragment_container, orderListFragment);
            transaction.commit();
        }

        // Both sides reuse the same four tab views, and only their type, label, count and
        // selection change here. Storing status afterwards records the side's choice for a later
        // return to it.
        if (side == OrderTabSide.LEFT) {
            styleLabel(leftLabel, true);
            styleLabel(rightLabel, false);
            updateTab(tabFirst, OrderOverviewType.TO_DO_TODAY, status);
            updateTab(tabSecond, OrderOverviewType.COMPLETED_TODAY, status);
            updateTab(tabThird, OrderOverviewType.REFUSE_TODAY, status);
            updateTab(tabFourth, OrderOverviewType.REFUND_TODAY, status);
            leftStatus = status;
        } else if (side == OrderTabSide.RIGHT) {
            styleLabel(leftLabel, false);
            styleLabel(rightLabel, true);
            updateTab(tabFirst, OrderOverviewType.COMPLETED, status);
            updateTab(tabSecond, OrderOverviewType.REFUSED, status);
            updateTab(tabThird, OrderOverviewType.REFUNDING, status);
            updateTab(tabFourth, OrderOverviewType.REFUND, status);
            rightStatus = status;
        }
        tabSide = side;
    }

    /**
     * One tab is highlighted only when statusType equals one of the four types passed for the
     * current side; otherwise all four stay black.
     */
    private void updateTab(LunchOrderTabView tabView, OrderOverviewType ofType, OrderOverviewType statusType) {
        boolean selected = false;
        if (ofType == statusType) {
            selected = true;
        }

        tabView.setColorAndSelection(selected ? R.color.ms_green : R.color.ms_black, selected);
        tabView.setLabelAndAmount(ofType.getLabel(), getStatusCount(ofType));
    }

    private void loadStatistics() {
        // Passes this activity twice to the statistics callback, once as its Task. execute is the
        // Task hook that re-applies the current view.
        ApiClient.getHomepageStatistics(this, new LunchOrdersStatisticsCallback(this, this));
    }

    // Implements Task.execute()
    @Override
    public void execute() {
        // Re-applies the current side with its stored status. Because both match, switchSide keeps
        // the existing list fragment and only refreshes label styles and tab counts, which picks
        // up statistics stored since the last draw.
        if (tabSide == OrderTabSide.LEFT) {
            switchSide(OrderTabSide.LEFT, leftStatus);
        } else {
            switchSide(OrderTabSide.RIGHT, rightStatus);
        }
    }

    @Override
    public void onOrdersLoaded(OrderOverviewType listType, int fistVisiblePosition, int listVisiblePosition,
            int listVisibleLeftPosition) {
        // Only updates an entry already registered by onOrdersRestored, so positions for a status
        // with no entry are dropped.
        LunchOrderListRestore restore = restoreMap.get(listType);
        if (restore != null) {
            restore.mFirstVisiblePosition = fistVisiblePosition;
            restore.mListPosition = listVisiblePosition;
            restore.mListY = listVisibleLeftPosition;
        }
    }

    @Override
    public void onOrdersRestored(OrderOverviewType type, LunchOrderListRestore restore) {
        // Replaces any earlier entry for the type. Later onOrdersLoaded calls change this same
        // object.
        restoreMap.put(type, restore);
    }

    // 刷新统计数据
    @Override
    public void finishWithResult() {
        loadStatistics();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lunch_orders);

        // 1. 确定列表选中状态
        Intent intent = getIntent();
        OrderOverviewType overviewType = null;
        // No intent and no "jump_type" extra both fall back to COMPLETED, which opens the right
        // side.
        if (intent == null) {
            overviewType = OrderOverviewType.COMPLETED;
        } else {
            overviewType = (OrderOverviewType) intent.getSerializableExtra("jump_type");
        }
        if (overviewType == null) {
            overviewType = OrderOverviewType.COMPLETED;
        }

        // 2.事件绑定
        getActionBar().hide();
        LunchOrdersClickListener listener = new LunchOrdersClickListener(this);
        findViewById(R.id.actionbar_btn_back).setOnClickListener(listener);
        leftLabel = (TextView) findViewById(R.id.left);
        rightLabel = (TextView) findViewById(R.id.right);
        tabFirst = (LunchOrderTabView) findViewById(R.id.tab1);
        tabSecond = (LunchOrderTabView) findViewById(R.id.tab2);
        tabThird = (LunchOrderTabView) findViewById(R.id.tab3);
        tabFourth = (LunchOrderTabView) findViewById(R.id.tab4);
        leftLabel.setOnClickListener(listener);
        rightLabel.setOnClickListener(listener);
        tabFirst.setOnClickListener(listener);
        tabSecond.setOnClickListener(listener);
        tabThird.setOnClickListener(listener);
        tabFourth.setOnClickListener(listener);

        // 3. 确定选中状态
        switch (overviewType) {
        case TO_DO_TODAY:
        case COMPLETED_TODAY:
        case REFUSE_TODAY:
        case REFUND_TODAY:
            // The side not jumped to gets its first status, TO_DO_TODAY on the left or COMPLETED
            // on the right, so switching to it later has a selection to show.
            leftStatus = overviewType;
            rightStatus = OrderOverviewType.COMPLETED;
            switchSide(OrderTabSide.LEFT, overviewType);
            break;
        case COMPLETED:
        case REFUSED:
        case REFUNDING:
        case REFUND:
            leftStatus = OrderOverviewType.TO_DO_TODAY;
            rightStatus = overviewType;
            switchSide(OrderTabSide.RIGHT, overviewType);
            break;
        default:
            // 默认跳转到已完成
            leftStatus = OrderOverviewType.TO_DO_TODAY;
            rightStatus = OrderOverviewType.COMPLETED;
            switchSide(OrderTabSide.RIGHT, rightStatus);
            break;
        }

        // 4. 加载统计数据
        loadStatistics();
    }

}
