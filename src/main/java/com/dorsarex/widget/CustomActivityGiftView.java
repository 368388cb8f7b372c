/*
 * Shows buy-gift details: the gift-count layout with its tag and count, plus a condition line and
 * a content line built from string-resource format patterns. showGiftDetail fills these from an
 * ActivityDetail without touching this view's own visibility, while bindGift fills them from an
 * ActivityGoodsShowInfo and also shows or hides the view. applyBackground restyles only the
 * gift-count layout, and setGiveawayCount sets the count text on its own.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.enums.ActivityStatus;
import com.dorsarex.enums.UsageScene;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.ActivityModel.ActivityDetail;
import com.dorsarex.model.ActivityModel.ActivityGoodsShowInfo;
import com.dorsarex.util.OrderUiUtils;

public class CustomActivityGiftView extends LinearLayout {
    public TextView tagView;
    public TextView countView;
    public View giftCountLayout;
    public TextView conditionView;
    public TextView contentView;

    /**
     * Set in the constructor and used for string and color resource lookups.
     */
    public Context context = null;

    public CustomActivityGiftView(Context context) {
        this(context, null);
    }

    public CustomActivityGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.layout_giveaway, this, true);
        giftCountLayout = findViewById(R.id.lay_gift_count);
        tagView = (TextView) findViewById(R.id.tv_giveaway_tag);
        countView = (TextView) findViewById(R.id.tv_giveaway_count);
        conditionView = (TextView) findViewById(R.id.tv_giveaway_condition);
        contentView = (TextView) findViewById(R.id.tv_giveaway_content);
    }

    /**
     * The count-layout toggle and black background apply even when detail is null. The condition
     * and content lines are set independently, and a line whose data is missing keeps its earlier
     * text.
     */
    public void showGiftDetail(ActivityDetail detail, boolean shouldShowCount) {
        if (shouldShowCount) {
            giftCountLayout.setVisibility(View.VISIBLE);
            applyBackground(ColorBackground.BG_BLACK);
        } else {
            giftCountLayout.setVisibility(View.GONE);
        }

        if (detail != null) {
            if (detail.giveawayCondition != null) {
                // The condition is passed to String.format with a pattern read from string
                // resources, so the pattern's specifiers must suit the giveawayCondition type.
                conditionView.setText(String.format(context.getString(R.string.giveaway_condition_format), detail.giveawayCondition));
            }
            // Content needs both a non-empty giveawayContent and a non-null giveawayValue; the
            // value goes through OrderUiUtils.formatYuan before formatting.
            if (!TextUtils.isEmpty(detail.giveawayContent) && detail.giveawayValue != null) {
                contentView.setText(String.format(context.getString(R.string.giveaway_content_format),
                        detail.giveawayContent, OrderUiUtils.formatYuan(detail.giveawayValue)));
            }
        }
    }

    /**
     * Changes only the gift-count layout's background drawable; tag, count and text views keep
     * their styling.
     */
    public void applyBackground(ColorBackground type) {
        switch (type) {
            case BG_ORANGE:
                giftCountLayout.setBackgroundResource(R.drawable.bg_orange_active_tab_view_gift_shape);
                break;
            case BG_BLUE:
                giftCountLayout.setBackgroundResource(R.drawable.bg_blue_active_tab_view_gift_shape);
                break;
            case BG_GRAY:
                giftCountLayout.setBackgroundResource(R.drawable.bg_gray_active_tab_view_gift_shape);
                break;
            case BG_BLACK:
                giftCountLayout.setBackgroundResource(R.drawable.bg_black_active_tab_view_gift_shape);
                break;
        }
    }

    /**
     * Uses the same gate as the list view's bindGiftWithFlag: FOR_BUY_GIFTS, BEGIN and on sale,
     * returning whether it passed. Unlike showGiftDetail, the two lines are written only when
     * condition, content and value are all present, so one missing field leaves both lines with
     * their earlier text.
     */
    public boolean bindGift(ActivityGoodsShowInfo activityGoodsShowInfo, boolean shouldShowCount) {
        boolean hasGiveaway = false;
        if (activityGoodsShowInfo != null) {
            ActivityStatus activityStatus = ActivityStatus.fromCode(activityGoodsShowInfo.activityStatus);
            UsageScene usageScene = UsageScene.fromCode(activityGoodsShowInfo.activityType);
            boolean onSale = OrderUiUtils.isActivityOnSale(activityGoodsShowInfo);

            if (usageScene.equals(UsageScene.FOR_BUY_GIFTS) && activityStatus.equals(ActivityStatus.BEGIN) && onSale) {

                if (shouldShowCount) {
                    giftCountLayout.setVisibility(View.VISIBLE);
                    // The black background is applied only when the count is shown; a hidden
                    // layout keeps whatever background it had.
                    applyBackground(ColorBackground.BG_BLACK);
                } else {
                    giftCountLayout.setVisibility(View.GONE);
                }
                hasGiveaway = true;
                if (activityGoodsShowInfo.giveawayCondition != null && !TextUtils.isEmpty(activityGoodsShowInfo.giveawayContent) && activityGoodsShowInfo.giveawayValue != null) {
                    conditionView.setText(String.format(context.getString(R.string.giveaway_condition_format), activityGoodsShowInfo.giveawayCondition));
                    contentView.setText(String.format(context.getString(R.string.giveaway_content_format),
                            activityGoodsShowInfo.giveawayContent, OrderUiUtils.formatYuan(activityGoodsShowInfo.giveawayValue)));
                }
                setVisibility(View.VISIBLE);
            } else {
                setVisibility(View.GONE);
            }
        } else {
            setVisibility(View.GONE);
        }
        return hasGiveaway;
    }

    public void setGiveawayCount(int giveawayCount) {
        // Zero or negative counts hide the count; for example, 2 shows "x2".
        if (giveawayCount <= 0) {
            countView.setVisibility(View.GONE);
        } else {
            countView.setVisibility(View.VISIBLE);
            countView.setText("x" + giveawayCount);
            Logger.debug("CustomActivityGiftView", "==============setGiveawayCount giveawayCount = " + giveawayCount);
        }
    }

    /**
     * Changes only the tag's size, in scaled pixels; the count and text lines are left as is.
     */
    public void setTextSize(int size) {
        tagView.setTextSize(size);
    }

    /**
     * Takes a color resource id; only the tag and count are recolored.
     */
    public void setTextClolor(int color) {
        tagView.setTextColor(context.getResources().getColor(color));
        countView.setTextColor(context.getResources().getColor(color));

    }
}
