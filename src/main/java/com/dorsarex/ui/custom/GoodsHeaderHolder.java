/*
 * Holds the header widgets of a goods page: shop name, rating, status and time texts, a video
 * player, price and original price, the tag container, title, avatar, counts and an address view.
 * It has no logic; other classes fill and read its fields.
 */
package com.dorsarex.ui.custom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.widget.CustomAddressDisplayView;
import com.dorsarex.widget.RingCircleImageView;
import com.dorsarex.widget.VideoViewPlayer;

/**
 * Plain view holder. The package-private fields are read and set only by classes in
 * com.dorsarex.ui.custom.
 */
public final class GoodsHeaderHolder {
    View actionView;
    TextView shopNameText;
    TextView rateText;
    TextView statusText;
    TextView timeText;
    VideoViewPlayer videoPlayer;
    TextView priceText;
    TextView originalPriceText;
    LinearLayout tagContainer;
    TextView titleText;
    TextView subtitleText;
    RingCircleImageView avatarImage;
    TextView countText;
    TextView sellCountText;
    View dividerView;
    CustomAddressDisplayView addressView;
    View coverView;
    View infoView;
}
