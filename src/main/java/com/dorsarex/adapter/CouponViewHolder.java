/*
 * Keeps the child views of one coupon row, including the root whose background marks coupons that
 * cannot be used.
 */
package com.dorsarex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class CouponViewHolder {
    TextView denomination;
    TextView useCondition;
    TextView time;
    View line1;
    View line2;
    ImageView checkIcon;
    View root;
    TextView moneySymbol;
}
