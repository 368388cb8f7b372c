/*
 * Caches one search row's avatar, its three text views and its two bottom line views.
 */
package com.dorsarex.adapter;

import android.view.View;
import android.widget.TextView;

import com.dorsarex.widget.RingCircleImageView;

final class ShopSearchHolder {
    RingCircleImageView icon;
    TextView shopNameText;
    TextView chefNicknameText;
    TextView shopAddressText;
    View line1View;
    View line2View;
}
