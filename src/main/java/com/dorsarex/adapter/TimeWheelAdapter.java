/*
 * Supplies time strings to a wheel view as one inflated text row per item. The item at
 * selectedIndex is colored green and all others black. Items and selection are fixed at
 * construction. Observer registration is a no-op, so the wheel is never notified of changes.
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

import java.util.ArrayList;
import java.util.List;

public class TimeWheelAdapter implements WheelViewAdapter {
    private Context context;
    private List<String> items = new ArrayList<>();
    /**
     * -1 means no selection. Only a row whose index equals this value is highlighted.
     */
    private Integer selectedIndex = -1;

    public TimeWheelAdapter(Context context, List<String> times, int selectedIndex) {
        this.context = context;
        // A null list leaves the empty default, so getItemsCount returns 0.
        if (times != null) {
            this.items = times;
        }

        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        return getItemView(index, convertView, parent);
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // Returns null; this adapter supplies no empty-item view.
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    public View getItemView(final int index, View convertView, ViewGroup parent) {
        String time = items.get(index);
        TimeHolder holder;
        if (convertView == null) {
            holder = new TimeHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.schedule_time_adapter_item, null);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (TimeHolder) convertView.getTag();
        }

        holder.timeText.setText(time);

        // Example: with selectedIndex 2, row 2 is green and every other row black. The color is
        // set on every bind, so recycled rows never keep a stale highlight.
        if (selectedIndex != -1 && selectedIndex == index) {
            holder.timeText.setTextColor(context.getResources().getColor(R.color.ms_green));
        } else {
            holder.timeText.setTextColor(context.getResources().getColor(R.color.ms_black));
        }

        return convertView;
    }

}
