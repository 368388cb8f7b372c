/*
 * Holds view references for one activity row in a list, so an adapter can look them up once and
 * reuse them on recycled rows. The class has no methods; code in this package assigns the
 * package-visible fields, which cover cover and badge images, texts, gift and send views, a tag
 * view and a close button.
 */
package com.dorsarex.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.widget.CustomActiveTagRoundView;
import com.dorsarex.widget.CustomActivityGiftInListView;
import com.dorsarex.widget.FlashSendView;

final class ActivityInListViewHolder {

	ImageView coverImage;
	ImageView badgeImage;
	TextView activityNameText;

    TextView titleText;
	TextView countText;
	TextView auditText;
	View divider;

	TextView priceText;
	TextView oldPriceText;
	TextView timeText;
	CustomActivityGiftInListView giftView;
	FlashSendView sendView;

	TextView remainText;
	TextView limitText;
	TextView extraText;

    LinearLayout actionLayout;
    CustomActiveTagRoundView tagView;
    ImageButton closeButton;
}
