/*
 * A refund item holding one avatar-and-name row. bindItem hands the url and name straight to it.
 * The row is found once at construction, so the same view can be bound many times.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorsarex.android.seller.R;

public class RefundItemSingleView extends RelativeLayout {

    private RefundItemView1 itemView;

    public RefundItemSingleView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View rootView =  LayoutInflater.from(context).inflate(R.layout.view_refund_item_container2, this, true);
        itemView = (RefundItemView1) rootView.findViewById(R.id.item);
    }

    public void bindItem(String url, String name) {
        itemView.setAvatarAndLabel(url, name);
    }

}
