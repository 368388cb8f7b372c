/*
 * Caches the views of one order-goods row: the goods line with its activity tag, and a gift line
 * that has its own divider.
 */
package com.dorsarex.adapter;

import android.view.View;
import android.widget.TextView;

import com.dorsarex.widget.CustomActiveTagRoundView;

final class GoodsViewHolder {
    View goodsLayout;
    TextView numText;
    TextView nameText;
    TextView priceText;
    View divider;
    CustomActiveTagRoundView activityTag;

    View giftLayout;
    TextView giftNameText;
    TextView giftNumText;
    View giftDivider;
}
