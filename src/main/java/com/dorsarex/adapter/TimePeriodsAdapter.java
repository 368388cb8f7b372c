/*
 * Supplies rows to a wheel picker of arrival time periods, one text per period. The period at
 * selectedIndex is drawn green and the rest black, with -1 meaning nothing is selected. A null
 * list becomes an empty one, and rows are recycled through a TimePeriodViewHolder kept as the
 * row's tag.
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
import com.dorsarex.model.OrderModel.TimePeriods;

import java.util.ArrayList;
import java.util.List;

public class TimePeriodsAdapter implements WheelViewAdapter {
    private Context context;

    /**
     * Replaced only by a non-null constructor argument, so it is never null.
     */
    private List<TimePeriods> periods = new ArrayList<TimePeriods>();

    private Integer selectedIndex = -1;

    public TimePeriodsAdapter(Context context, List<TimePeriods> periods, int selectedIndex) {
        this.context = context;
        if (periods != null) {
            this.periods = periods;
        }
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getItemsCount() {
        return periods.size();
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
     * Called through getItem. A reused convertView must come from this method, because its tag is
     * cast to TimePeriodViewHolder.
     */
    public View createView(int index, View convertView, ViewGroup parent) {
        TimePeriods timePeriod = periods.get(index);
        TimePeriodViewHolder holder = null;
        if (convertView == null) {
            holder = new TimePeriodViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.schedule_time_adapter_item, null);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (TimePeriodViewHolder) convertView.getTag();
        }

        holder.timeText.setText(timePeriod.arrivePeriod);
        // The color is set on both branches so a recycled row loses an earlier green. The Integer
        // is unboxed for ==, so selectedIndex 0 highlights only the first period.
        if (selectedIndex != -1 && selectedIndex == index) {
            holder.timeText.setTextColor(context.getResources().getColor(R.color.ms_green));
        } else {
            holder.timeText.setTextColor(context.getResources().getColor(R.color.ms_black));
        }
        return convertView;
    }

}
