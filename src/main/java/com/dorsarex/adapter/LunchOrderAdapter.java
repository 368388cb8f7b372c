/*
 * Keeps a growing list of lunch order summaries and shows each one as a LunchOrderBriefView.
 * updateOrders appends to or replaces the list and refreshes the list view. advanceDistributeTime
 * counts down the remaining delivery time of dispatching orders and tells the caller when one
 * reaches zero, so it can redraw. The fragment and originalOrderId are handed only to newly
 * created row views, so setOriginalOrderId must be called before rows are first built if they are
 * to receive it.
 */
package com.dorsarex.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorsarex.model.OrderModel.LunchOrderBrief;
import com.dorsarex.widget.LunchOrderBriefView;

import java.util.ArrayList;
import java.util.List;

public class LunchOrderAdapter extends BaseAdapter {
    private Context context;
    private Fragment fragment;
    private String originalOrderId; // 原始的订单id 在updateOrders不会变化

    public LunchOrderAdapter(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    private List<LunchOrderBrief> orders = new ArrayList<LunchOrderBrief>();

    public LunchOrderBrief getOrder(int index) {
        return orders.get(index);
    }

    public List<LunchOrderBrief> getOrders() {
        // Returns a copy, so callers cannot change the adapter's own list through it.
        List<LunchOrderBrief> r = new ArrayList<LunchOrderBrief>();
        if (orders != null)
            r.addAll(orders);
        return r;
    }

    public void setOriginalOrderId(String originalOrderId) {
        this.originalOrderId = originalOrderId;
    }


    public void updateOrders(List<LunchOrderBrief> orders, boolean clear) {
        // A null list counts as empty, so updateOrders(null, true) just clears the list.
        if (orders == null)
            orders = new ArrayList<LunchOrderBrief>();

        if (clear)
            this.orders.clear();
        this.orders.addAll(orders);
        this.notifyDataSetChanged();
    }


    /**
     * 减少配送中订单的剩余配送时间
     *
     * @return 是否有订单的剩余配送时间刚减到 0
     */
    public boolean advanceDistributeTime(int num) {
        boolean isUpdateUI = false;
        if (orders != null) {
            for (LunchOrderBrief order : orders) {
                if (order.isDispatching()) {
                    int time = order.distributeRemainingTime;
                    // Only orders still above zero are counted down. For example, remaining 5 and
                    // num 10 gives -5 and reports true, while the next call leaves -5 alone and
                    // reports false.
                    if (time > 0)
                        order.distributeRemainingTime -= num;
                    if (time > 0 && order.distributeRemainingTime <= 0) {
                        isUpdateUI = true;
                    }
                }
            }
        }
        return isUpdateUI;
    }

    @Override
    public int getCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int i) {
        return getOrder(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LunchOrderBrief order = getOrder(position);
        LunchOrderBriefView lunchOrderBriefView = null;
        if (convertView instanceof LunchOrderBriefView) {
            lunchOrderBriefView = (LunchOrderBriefView) convertView;
        } else {
            lunchOrderBriefView = new LunchOrderBriefView(context);
            lunchOrderBriefView.setFragment(fragment);
            lunchOrderBriefView.setOriginalOrderId(originalOrderId);
        }
        lunchOrderBriefView.setData(order);
        return lunchOrderBriefView;
    }


}
