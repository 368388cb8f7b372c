/*
 * Caches the views of one order row, including the clickable detail layout and action button whose
 * tags carry the row position.
 */
package com.dorsarex.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorsarex.widget.RingCircleImageView;

final class OrderViewHolder {
    RingCircleImageView avatarView;
    TextView nameText;
    TextView statusText;
    TextView deliveryText;
    TextView amountText;
    TextView quantityText;
    Button actionButton;
    View detailLayout;
    View amountTipLayout;
    TextView amountTipText;
    TextView activeTagOneText;
    TextView activeTagTwoText;

}
