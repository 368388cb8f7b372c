/*
 * A refund item made of two rows: an avatar with a name, above a labelled value. The constructor
 * inflates the layout and finds both rows, and bindItems fills them, so binding must come after
 * construction.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorsarex.android.seller.R;

public class RefundItemPairView extends RelativeLayout {
    private RefundItemView1 item1View;
    private RefundItemView3 item2View;

    public RefundItemPairView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_refund_item_container3, this, true);
        item1View = (RefundItemView1) rootView.findViewById(R.id.item1);
        item2View = (RefundItemView3) rootView.findViewById(R.id.item2);
    }

    /**
     * The label is a string resource id, while the name and value are plain text passed through
     * unchanged.
     */
    public void bindItems(String avatarUrl, String name, int labelResId, String value) {
        item1View.setAvatarAndLabel(avatarUrl, name);
        item2View.setLabelAndValue(labelResId, value);
    }

}
