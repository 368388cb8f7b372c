/*
 * Shows platform activities with a name, a description and a status button whose label and style
 * come from the activity's application status code. Rows are recycled through a
 * PlatformActivityViewHolder. The button gets one PlatformActivityClickListener when the row is
 * inflated and is tagged with the current position on every bind, so a click resolves to the row
 * shown now. The clickListener and activities fields are package-visible for that click handler.
 */
package com.dorsarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.enums.PromotionStatus;
import com.dorsarex.model.ActivityModel.PlatformActivtiesInfo;

import java.util.List;

public class PlatformActivityAdapter extends BaseAdapter {
    private OnSelectListener listener = null;
    /**
     * Read by PlatformActivityClickListener; when it is null, the status button does nothing.
     */
    OnIdActionListener clickListener = null;

    private Context context;
    /**
     * Package-visible so the click handler can look up a clicked row's status and activity id by
     * index.
     */
    List<PlatformActivtiesInfo> activities = null;

    public PlatformActivityAdapter(Context context, OnSelectListener listener, OnIdActionListener clickListener, List<PlatformActivtiesInfo> activities) {
        this.context = context;
        this.activities = activities;
        this.listener = listener;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return activities.size();
    }

    @Override
    public Object getItem(int position) {
        return activities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlatformActivtiesInfo goodsInfo = activities.get(position);
        // The status is decoded once per bind and drives both the button style and its label.
        PromotionStatus status = PromotionStatus.fromCode(goodsInfo.applicationStatus);

        PlatformActivityViewHolder goodsViewHolder = null;
        if (convertView == null) {
            goodsViewHolder = new PlatformActivityViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_platform_activities_list_item, null);
            goodsViewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_activity_name);
            goodsViewHolder.descLayout = convertView.findViewById(R.id.lay_activity_des);
            goodsViewHolder.descText = (TextView) convertView.findViewById(R.id.tv_activity_des);
            goodsViewHolder.statusButton = (TextView) convertView.findViewById(R.id.btn_activity_status);

            // There is one listener per inflated row; it finds its row through the tag set below
            // instead of holding a position.
            goodsViewHolder.statusButton.setOnClickListener(new PlatformActivityClickListener(this));

            convertView.setTag(goodsViewHolder);

        } else {
            goodsViewHolder = (PlatformActivityViewHolder) convertView.getTag();
        }

        goodsViewHolder.nameText.setText(goodsInfo.activityName);
        goodsViewHolder.descText.setText(goodsInfo.activityDescription);
        // APPLICATION_IN gets the active style; every other status gets the inactive style, so a
        // recycled row never keeps a previous row's style.
        if (status.equals(PromotionStatus.APPLICATION_IN)) {
            goodsViewHolder.statusButton.setBackgroundResource(R.drawable.bg_orange_corners3dp_selector);
            goodsViewHolder.statusButton.setTextColor(context.getResources().getColor(R.color.ms_white0));
        } else {
            goodsViewHolder.statusButton.setBackgroundResource(R.drawable.bg_white0_corners3dp_stroke0p67cccccc_shape);
            goodsViewHolder.statusButton.setTextColor(context.getResources().getColor(R.color.ms_light_gray));
        }
        goodsViewHolder.statusButton.setText(status.getLabel());
        // Stored as a decimal string because the click handler parses it back with
        // Integer.valueOf.
        goodsViewHolder.statusButton.setTag("" + position);
        return convertView;
    }

}
