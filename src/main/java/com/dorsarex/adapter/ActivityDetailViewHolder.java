/*
 * Holds view references for one activity detail layout so binding code can fill them without
 * repeated lookups. The class has no methods and package-visible fields, so code in this package
 * assigns every field after inflating the layout. A banner image, status and time with an action
 * button, an avatar and name, gift and send views, several text lines, a pager and a comment view
 * are grouped here.
 */
package com.dorsarex.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsarex.widget.CustomActiveTagView;
import com.dorsarex.widget.CustomActivityGiftView;
import com.dorsarex.widget.CustomViewPage;
import com.dorsarex.widget.FlashSendView;
import com.dorsarex.widget.RingCircleImageView;

final class ActivityDetailViewHolder {

    ImageView bannerImage;

    View dividerView;
    TextView statusText;
    TextView timeText;
    Button actionButton;

    RingCircleImageView avatarView;
    ImageView iconImage;
    TextView nameText;
    View separatorView;
    CustomActiveTagView activeTagView;

    TextView titleText;
    TextView countText;
    CustomActivityGiftView giftView;
    FlashSendView sendView;

    TextView subtitleText;
    TextView remainText;
    TextView hintText;
    TextView limitText;
    TextView extraText;
    TextView auditText;

    CustomViewPage viewPager;

    TextView commentText;

}
