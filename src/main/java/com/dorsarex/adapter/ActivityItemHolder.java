/*
 * Caches the child views of one activity row, including a gift view and three divider lines, so a
 * recycled row can be rebound without looking them up again.
 */
package com.dorsarex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsarex.widget.CustomActivityGiftView;

final class ActivityItemHolder {
    TextView titleText;
    ImageView picture;
    TextView priceText;
    TextView stockText;
    TextView oldPriceText;
    TextView dayLimitText;
    ImageView badgeImage;
    TextView tagText;
    TextView countText;
    CustomActivityGiftView giftView;
    TextView endTimeText;

    View topLine;
    View middleLine;
    View bottomLine;
}
