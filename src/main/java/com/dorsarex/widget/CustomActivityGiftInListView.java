/*
 * Shows a buy-gift marker in list rows: a tag, a count and a giveaway text, with the tag and count
 * inside a gift-count layout, all inflated from one layout. bindGiftWithFlag decides visibility
 * from the activity's scene, status and on-sale state and reports whether a giveaway applies;
 * bindGift is that call with the count shown. The count text is filled separately by
 * setGiveawayCount, independent of binding.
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
import com.dorsarex.model.ActivityModel.ActivityGoodsShowInfo;
import com.dorsarex.util.OrderUiUtils;

public class CustomActivityGiftInListView extends LinearLayout {
    public TextView tagView;
    public TextView countView;
    public View giftCountLayout;
    public TextView giveawayView;

    /**
     * Set in the constructor and used only to resolve color resources in setTextClolor.
     */
    public Context context = null;

    public CustomActivityGiftInListView(Context context) {
        this(context, null);
    }

    public CustomActivityGiftInListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.layout_giveaway_in_list, this, true);
        giftCountLayout = findViewById(R.id.lay_gift_count);
        tagView = (TextView) findViewById(R.id.tv_giveaway_tag);
        countView = (TextView) findViewById(R.id.tv_giveaway_count);
        giveawayView = (TextView) findViewById(R.id.tv_giveaway);
    }

    /**
     * Same as bindGiftWithFlag with shouldShowCount true.
     */
    public boolean bindGift(ActivityGoodsShowInfo activityGoodsShowInfo) {
       return bindGiftWithFlag(activityGoodsShowInfo,true);
    }

    /**
     * Returns true only when the scene is FOR_BUY_GIFTS, the status is BEGIN and the activity is
     * on sale. That same condition makes the view visible; every other case, including null, hides
     * it and returns false.
     */
    public boolean bindGiftWithFlag(ActivityGoodsShowInfo activityGoodsShowInfo,boolean shouldShowCount) {
        boolean hasGiveaway = false;
        if (activityGoodsShowInfo != null) {
            ActivityStatus activityStatus = ActivityStatus.fromCode(activityGoodsShowInfo.activityStatus);
            UsageScene usageScene = UsageScene.fromCode(activityGoodsShowInfo.activityType);
            boolean onSale = OrderUiUtils.isActivityOnSale(activityGoodsShowInfo);

            if (usageScene.equals(UsageScene.FOR_BUY_GIFTS) && activityStatus.equals(ActivityStatus.BEGIN) && onSale) {

                if(shouldShowCount) {
                    giftCountLayout.setVisibility(View.VISIBLE);
                }else {
                    giftCountLayout.setVisibility(View.GONE);
                }
                hasGiveaway = true;
                // A null or empty presenterStr leaves whatever text giveawayView already had.
                if (!TextUtils.isEmpty(activityGoodsShowInfo.presenterStr)) {
                    giveawayView.setText(activityGoodsShowInfo.presenterStr);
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

    public void setGiveawayTextSize(int size) {
        giveawayView.setTextSize(size);
    }

    /**
     * Only the tag text size changes; the giveaway text has its own setter and countView is left
     * as is.
     */
    public void setTextSize(int size) {
        tagView.setTextSize(size);
    }




    /**
     * Takes a color resource id, resolved through getResources().getColor; giveawayView keeps its
     * color.
     */
    public void setTextClolor(int color) {
        tagView.setTextColor(context.getResources().getColor(color));
        countView.setTextColor(context.getResources().getColor(color));
    }

    public void setGiveawayCount(int giveawayCount) {
        // Zero or negative counts hide the count view; for example, 3 shows "x3".
        if (giveawayCount <=0) {
            countView.setVisibility(View.GONE);
        } else {
            countView.setVisibility(View.VISIBLE);
            countView.setText("x" + giveawayCount);
            Logger.debug("CustomActivityGiftInListView", "==============setGiveawayCount giveawayCount = " + giveawayCount);
        }
    }
}
