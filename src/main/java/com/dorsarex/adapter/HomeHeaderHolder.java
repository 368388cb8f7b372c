/*
 * Caches the views of one home header item so they are looked up once and reused when the item is
 * rebound. It holds the text fields and dividers, an avatar, an icon, two buttons, a banner pager
 * with its container, an activity tag and a gift view.
 */
package com.dorsarex.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsarex.widget.CustomActiveTagView;
import com.dorsarex.widget.CustomActivityGiftView;
import com.dorsarex.widget.CustomViewPage;
import com.dorsarex.widget.RingCircleImageView;

final class HomeHeaderHolder {
    View rootView;
    View dividerTop;
    TextView footerText;
    View dividerMiddle;
    TextView hintText;
    RingCircleImageView avatarImage;
    TextView titleText;
    TextView labelText;
    TextView subtitleText;
    TextView countText;
    View dividerBottom;
    TextView descText;
    TextView priceText;
    ImageView iconImage;
    Button secondaryButton;
    Button primaryButton;
    View bannerLayout;
    CustomViewPage bannerPager;
    CustomActiveTagView activeTagView;
    CustomActivityGiftView giftView;
    TextView moreText;
}
