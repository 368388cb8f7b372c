/*
 * Supplies rows to a wheel picker of shop schedule dates, each showing a date, a weekday and a
 * closed label for days the shop is not open. The entry at selectedIndex is drawn in green and all
 * others in the dark color, with -1 meaning nothing is selected. The list and the selection are
 * fixed at construction, and a null list becomes an empty one. Rows are recycled through a
 * ScheduleDateViewHolder kept as the row's tag.
 */
package com.dorsarex.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.baseui.widget.wheel.adapter.WheelViewAdapter;
import com.dorsarex.model.OrderModel.ShopScheduleInfo;

import java.util.ArrayList;
import java.util.List;

public class ShopScheduleAdapter implements WheelViewAdapter {
    private Context context;

    /**
     * Starts empty and is replaced only by a non-null list from the constructor, so getItemsCount
     * never sees null.
     */
    private List<ShopScheduleInfo> shopSchedules = new ArrayList<ShopScheduleInfo>();

    /**
     * -1 marks no selection; the int argument is boxed when assigned.
     */
    private Integer selectedIndex = -1;

    private String placeholder = "";

    public ShopScheduleAdapter(Context context, List<ShopScheduleInfo> shopSchedules, int selectedIndex) {
        this.context = context;
        if (shopSchedules != null) {
            this.shopSchedules = shopSchedules;
        }
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getItemsCount() {
        return shopSchedules.size();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        return createView(index, convertView, parent);
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }

    /**
     * getItem delegates here. A non-null convertView must be a row this method inflated, since its
     * tag is cast to ScheduleDateViewHolder.
     */
    public View createView(int index, View convertView, ViewGroup parent) {
        ShopScheduleInfo shopSchedule = shopSchedules.get(index);
        ScheduleDateViewHolder holder = null;
        if (convertView == null) {
            holder = new ScheduleDateViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.schedule_date_adapter_item, null);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_title1);
            holder.weekText = (TextView) convertView.findViewById(R.id.tv_title2);
            holder.closedText = (TextView) convertView.findViewById(R.id.tv_title3);
            convertView.setTag(holder);
        } else {
            holder = (ScheduleDateViewHolder) convertView.getTag();
        }

        holder.dateText.setText(shopSchedule.strDate);
        holder.weekText.setText(shopSchedule.week);

        // Visibility is set on both branches so a recycled row does not keep the previous day's
        // closed label.
        if (shopSchedule.opening) {
            holder.closedText.setVisibility(View.GONE);
        } else {
            holder.closedText.setVisibility(View.VISIBLE);
        }
        // The Integer is unboxed for ==, so values are compared rather than references; for
        // example, selectedIndex 2 colors only index 2 green.
        if (selectedIndex != -1 && selectedIndex == index) {
            holder.dateText.setTextColor(context.getResources().getColor(R.color.ms_green));
            holder.weekText.setTextColor(context.getResources().getColor(R.color.ms_green));
        } else {
            holder.dateText.setTextColor(context.getResources().getColor(R.color.ms_dark));
            holder.weekText.setTextColor(context.getResources().getColor(R.color.ms_dark));
        }
        return convertView;
    }

}
