/*
 * Shows a homepage order summary built from four OrderBriefItemView cells found in its inflated
 * layout. initViews gives each cell its label and starting value color, and attaches one shared
 * OrderBriefClickListener, built from this view and the context, to all four. setData later copies
 * four counts from HomepageStatistics into the cells. The fragment field has package access and is
 * written only by setFragment.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dorsarex.android.seller.R;
import com.dorsarex.model.HomepageStatistics;

public class OrderBriefView extends LinearLayout {

    private OrderBriefItemView toBeCompletedToday;
    private OrderBriefItemView completedToday;
    private OrderBriefItemView bookTomorrow;
    private OrderBriefItemView refundOrder;
    Fragment fragment;

    public OrderBriefView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    private void initViews(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_order_brief, this, true);

        // The casts require these four ids to be OrderBriefItemView elements in the layout; any
        // other view type there throws ClassCastException here.
        toBeCompletedToday = (OrderBriefItemView) v.findViewById(R.id.to_be_completed_today);
        completedToday = (OrderBriefItemView) v.findViewById(R.id.completed_today);
        bookTomorrow = (OrderBriefItemView) v.findViewById(R.id.book_tomorrow);
        refundOrder = (OrderBriefItemView) v.findViewById(R.id.refund_order);

        // The to-be-completed and refund cells share one value color and the other two share
        // another; all four show "0" until setData runs.
        toBeCompletedToday.setLabelAndValueColor(R.string.to_be_completed_today,
                R.color.ms_count_orange);
        completedToday.setLabelAndValueColor(R.string.completed_today, R.color.alpha_white);

        bookTomorrow.setLabelAndValueColor(R.string.book_tomorrow, R.color.alpha_white);
        refundOrder.setLabelAndValueColor(R.string.refund_order, R.color.ms_count_orange);

        // One listener instance serves all four cells, so the clicked View passed to onClick is
        // the only way it can tell them apart.
        OrderBriefClickListener clickListener = new OrderBriefClickListener(this, context);
        toBeCompletedToday.setOnClickListener(clickListener);
        completedToday.setOnClickListener(clickListener);
        bookTomorrow.setOnClickListener(clickListener);
        refundOrder.setOnClickListener(clickListener);
    }

    /**
     * data must be non-null. The mapping is todayToComplete to the pending cell, todayCompleted to
     * the completed cell, preOrder to the next-day cell and refundApply to the refund cell.
     */
    public void setData(HomepageStatistics data) {
        toBeCompletedToday.setValue(data.todayToComplete);
        completedToday.setValue(data.todayCompleted);
        bookTomorrow.setValue(data.preOrder);
        refundOrder.setValue(data.refundApply);
    }

    public void setFragment(Fragment f) {
        this.fragment = f;
    }

}
