/*
 * Lists business-hour strings and marks the one equal to the selected string in larger black text
 * between two lines. The selection is kept by value, so every entry equal to it is marked, and
 * nothing is marked while it is null or empty.
 */
package com.dorsarex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsarex.android.seller.R;

/**
 * 营业时间
 */
public class BusinessHourAdapter extends BaseAdapter {
    private Context context;
    private String[] hours;
    private String selectedHour = "";

    public BusinessHourAdapter(Context context, String[] hours, String selectedTime) {
        this.context = context;
        if (null != hours) {
            this.hours = hours;
        }
        // Taken as given, even when null; getView tests it with TextUtils.isEmpty before
        // comparing.
        selectedHour = selectedTime;
    }

    public void selectPosition(int position) {
        // A null array, or a position at or beyond its length, leaves the selection unchanged.
        if (null != hours && position < hours.length) {
            this.selectedHour = hours[position];
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // A null array yields zero rows, so the list asks for no items from it.
        return null == hours ? 0 : hours.length;
    }

    @Override
    public Object getItem(int position) {
        return hours[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View converView, ViewGroup parent) {
        BusinessHourHolder holder = null;
        if (converView == null) {
            holder = new BusinessHourHolder();
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            converView = layoutInflater.inflate(R.layout.adapter_item_business_hour_select, null);
            holder.titleText = (TextView) converView.findViewById(R.id.tv_title3);
            holder.topLine = converView.findViewById(R.id.ui_line_top);
            holder.bottomLine = converView.findViewById(R.id.ui_line_bottom);
            converView.setTag(holder);
        } else {
            holder = (BusinessHourHolder) converView.getTag();
        }
        holder.titleText.setText(hours[position]);
        // Text size is in scaled pixels: 21 when selected, 16 otherwise. The lines are INVISIBLE
        // rather than GONE so each row keeps the same height.
        if (!TextUtils.isEmpty(selectedHour) && selectedHour.equals(hours[position])) {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.ms_black));
            holder.titleText.setTextSize(21);
            holder.topLine.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.ms_gray));
            holder.titleText.setTextSize(16);
            holder.topLine.setVisibility(View.INVISIBLE);
            holder.bottomLine.setVisibility(View.INVISIBLE);
        }
        return converView;
    }
}
