/*
 * Renders a square-cornered activity tag with title and type halves, driven by an
 * ActivityGoodsShowInfo. Both show methods accept WARM_UP and BEGIN activities, choose a
 * TextBackground from the status, the on-sale and sold-out state and the usage scene, then set
 * visibility by source platform and fill the texts through setTagTexts. They differ only in where
 * the onlyWhiteTag flag applies: showActivityTag honors it for SHOP sources only,
 * showActivityTagAlt for both PLATFORM and SHOP. applyBackground reads colors through the context
 * field stored at construction.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.enums.ActivityStatus;
import com.dorsarex.enums.SourcePlatform;
import com.dorsarex.enums.UsageScene;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.ActivityModel.ActivityGoodsShowInfo;
import com.dorsarex.util.OrderUiUtils;

public class CustomActiveTagView extends LinearLayout {
    /**
     * Public so callers can restyle the halves; the constructor looks up both, and every other
     * method works only on these two children and this view.
     */
    public TextView typeView;
    public TextView titleView;

    /**
     * Set once in the constructor and used for color lookups in applyBackground and setTextClolor.
     */
    public Context context = null;

    /**
     * Delegates with null attributes, so code-created instances inflate the same layout.
     */
    public CustomActiveTagView(Context context) {
        this(context, null);
    }

    public CustomActiveTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // attachToRoot is true, so the two TextViews become direct children and are only found by
        // the findViewById calls because those run after this.
        LayoutInflater.from(getContext()).inflate(R.layout.custom_active_tab_view, this, true);
        titleView = (TextView) findViewById(R.id.ui_tv_catv_title);
        typeView = (TextView) findViewById(R.id.ui_tv_catv_type);
    }

    /**
     * Gray is chosen only for a BEGIN activity that is off sale or sold out; a WARM_UP activity
     * keeps its scene color whatever its sale state. For example, BEGIN, on sale, FOR_BUY_GIFTS
     * gives green, and BEGIN, sold out gives gray.
     */
    public void showActivityTag(ActivityGoodsShowInfo activityGoodsShowInfo ,boolean onlyWhiteTag) {
        if (activityGoodsShowInfo != null) {
            Logger.debug("test", "=============showActivityTag = " + JSON.toJSONString
                    (activityGoodsShowInfo));
            UsageScene usageScene = UsageScene.fromCode(activityGoodsShowInfo.activityType);
            SourcePlatform sourcePlatform = SourcePlatform.fromCode(activityGoodsShowInfo.hostType);
            ActivityStatus activityStatus = ActivityStatus.fromCode(activityGoodsShowInfo.activityStatus);

            // Any other status, and a null argument, hide the whole view.
            if (activityStatus.equals(ActivityStatus.WARM_UP) || activityStatus.equals(ActivityStatus.BEGIN)) {
                boolean onSale = OrderUiUtils.isActivityOnSale(activityGoodsShowInfo);
                boolean soldOut = OrderUiUtils.isSoldOut(activityGoodsShowInfo);
                if (!onSale || soldOut) {
                    if ((activityStatus.equals(ActivityStatus.WARM_UP)) == false) {
                        applyBackground(TextBackground.BG_GRAY);
                    } else {
                        if (usageScene.equals(UsageScene.FOR_EAT)) {
                            applyBackground(TextBackground.BG_RED);
                        } else if (usageScene.equals(UsageScene.FOR_BUY_GIFTS)) {
                            applyBackground(TextBackground.BG_GREEN);
                        }
                    }
                } else {
                    if (usageScene.equals(UsageScene.FOR_EAT)) {
                        applyBackground(TextBackground.BG_RED);
                    } else if (usageScene.equals(UsageScene.FOR_BUY_GIFTS)) {
                        applyBackground(TextBackground.BG_GREEN);
                    }
                }

                // PLATFORM tags are shown with no on-sale check, and onlyWhiteTag is ignored here.
                if (sourcePlatform.equals(SourcePlatform.PLATFORM)) {
                    setVisibility(View.VISIBLE);
                    setTagTexts(activityGoodsShowInfo.activityTag, activityGoodsShowInfo.activityWhiteTag);
                } else if (sourcePlatform.equals(SourcePlatform.SHOP)) {
                    // Writes a fixed label into activityTag on the caller's object before it is
                    // used as the title below, so the caller's model keeps the change.
                    activityGoodsShowInfo.activityTag = "店铺活动";
                    // Visible only when BEGIN and on sale; a WARM_UP shop tag is hidden even
                    // though its background and texts are still set.
                    if (activityStatus.equals(ActivityStatus.BEGIN) && onSale) {
                        setVisibility(View.VISIBLE);
                    } else {
                        setVisibility(View.GONE);
                    }
                    // With onlyWhiteTag the white tag moves into the title half and the null type
                    // text hides typeView.
                    if(onlyWhiteTag){
                        setTagTexts(activityGoodsShowInfo.activityWhiteTag,null);
                    }else {
                        setTagTexts(activityGoodsShowInfo.activityTag, activityGoodsShowInfo.activityWhiteTag);
                    }
                }
            } else {
                setVisibility(View.GONE);
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * Makes the same decisions as showActivityTag except that onlyWhiteTag also applies to
     * PLATFORM sources. For example, a PLATFORM BEGIN activity with onlyWhiteTag true shows only
     * the white tag, in the title half.
     */
    public void showActivityTagAlt(ActivityGoodsShowInfo activityGoodsShowInfo ,boolean onlyWhiteTag) {
        if (activityGoodsShowInfo != null) {
            Logger.debug("test", "=============showActivityTag = " + JSON.toJSONString
                    (activityGoodsShowInfo));
            UsageScene usageScene = UsageScene.fromCode(activityGoodsShowInfo.activityType);
            SourcePlatform sourcePlatform = SourcePlatform.fromCode(activityGoodsShowInfo.hostType);
            ActivityStatus activityStatus = ActivityStatus.fromCode(activityGoodsShowInfo.activityStatus);

            if (activityStatus.equals(ActivityStatus.WARM_UP) || activityStatus.equals(ActivityStatus.BEGIN)) {
                boolean onSale = OrderUiUtils.isActivityOnSale(activityGoodsShowInfo);
                boolean soldOut = OrderUiUtils.isSoldOut(activityGoodsShowInfo);
                if (!onSale || soldOut) {
                    if ((activityStatus.equals(ActivityStatus.WARM_UP)) == false) {
                        applyBackground(TextBackground.BG_GRAY);
                    } else {
                        if (usageScene.equals(UsageScene.FOR_EAT)) {
                            applyBackground(TextBackground.BG_RED);
                        } else if (usageScene.equals(UsageScene.FOR_BUY_GIFTS)) {
                            applyBackground(TextBackground.BG_GREEN);
                        }
                    }
                } else {
                    if (usageScene.equals(UsageScene.FOR_EAT)) {
                        applyBackground(TextBackground.BG_RED);
                    } else if (usageScene.equals(UsageScene.FOR_BUY_GIFTS)) {
                        applyBackground(TextBackground.BG_GREEN);
                    }
                }

                if (sourcePlatform.equals(SourcePlatform.PLATFORM)) {
                    setVisibility(View.VISIBLE);
                    if(onlyWhiteTag){
                        setTagTexts(activityGoodsShowInfo.activityWhiteTag,null);
                    }else {
                        setTagTexts(activityGoodsShowInfo.activityTag, activityGoodsShowInfo.activityWhiteTag);
                    }
                } else if (sourcePlatform.equals(SourcePlatform.SHOP)) {
                    // Same label overwrite on the caller's model as in showActivityTag.
                    activityGoodsShowInfo.activityTag = "店铺活动";
                    if (activityStatus.equals(ActivityStatus.BEGIN) && onSale) {
                        setVisibility(View.VISIBLE);
                    } else {
                        setVisibility(View.GONE);
                    }
                    if(onlyWhiteTag){
                        setTagTexts(activityGoodsShowInfo.activityWhiteTag,null);
                    }else {
                        setTagTexts(activityGoodsShowInfo.activityTag, activityGoodsShowInfo.activityWhiteTag);
                    }
                }
            } else {
                setVisibility(View.GONE);
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * The title gets a plain solid color through setBackgroundColor rather than a drawable, and
     * the type half gets a matching text color and square stroke drawable. Each variant sets all
     * three properties, so switching variants fully replaces the previous style.
     */
    public void applyBackground(TextBackground type) {
        switch (type) {
            case BG_RED:
                titleView.setBackgroundColor(context.getResources().getColor(R.color.ms_activity_eat));
                typeView.setTextColor(context.getResources().getColor(R.color.ms_activity_eat));
                typeView.setBackgroundResource(R.drawable.bg_activity_eat_tag_square);
                break;
            case BG_GREEN:
                titleView.setBackgroundColor(context.getResources().getColor(R.color.ms_activity_gift));
                typeView.setTextColor(context.getResources().getColor(R.color.ms_activity_gift));
                typeView.setBackgroundResource(R.drawable.bg_activity_gift_tag_square);
                break;
            case BG_GRAY:
                titleView.setBackgroundColor(context.getResources().getColor(R.color.ms_light_gray));
                typeView.setTextColor(context.getResources().getColor(R.color.ms_light_gray));
                typeView.setBackgroundResource(R.drawable.bg_activity_gray_tab_square);
                break;
        }
    }

    /**
     * Only null hides a half; an empty string keeps it VISIBLE, with no text.
     */
    public void setTagTexts(String titleText, String typeText) {
        titleView.setText(titleText);
        typeView.setText(typeText);

        if (titleText == null) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        if (typeText == null) {
            typeView.setVisibility(View.GONE);
        } else {
            typeView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Both halves get the same size, which TextView.setTextSize treats as scaled pixels.
     */
    public void setTextSize(int size) {
        typeView.setTextSize(size);
        titleView.setTextSize(size);
    }

    /**
     * The argument is a color resource id, resolved through getResources().getColor, not a color
     * value.
     */
    public void setTextClolor(int color) {
        typeView.setTextColor(context.getResources().getColor(color));
        titleView.setTextColor(context.getResources().getColor(color));
    }

}
