/*
 * Renders a rounded two-part activity tag, a title TextView and a type TextView inflated from one
 * layout, and sets its backgrounds, colors, texts and visibility from an ActivityGoodsShowInfo or
 * from raw codes. Each show method decodes the type, host and status codes with the enums'
 * fromCode helpers, picks a ButtonBackground through applyBackground, then fills both halves
 * through setTagTexts, which hides whichever half receives null. Whether the whole view is shown
 * depends on the activity status, the source platform and the on-sale state. applyBackground and
 * setTextClolor read resources through the context field stored by the constructor.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.text.TextUtils;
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

public class CustomActiveTagRoundView extends LinearLayout {
    /**
     * Public so callers can restyle the halves directly; the constructor looks both up, and the
     * other methods touch no child views besides these two.
     */
    public TextView typeView;
    public TextView titleView;

    /**
     * Set once in the constructor and used for the resource lookups in applyBackground and
     * setTextClolor.
     */
    public Context context = null;

    /**
     * Delegates with null attributes, so instances created in code inflate the same layout as
     * inflated ones.
     */
    public CustomActiveTagRoundView(Context context) {
        this(context, null);
    }

    public CustomActiveTagRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // attachToRoot is true, so the layout's children become children of this LinearLayout; the
        // findViewById calls below only find the two TextViews because they run after this
        // inflate.
        LayoutInflater.from(getContext()).inflate(R.layout.custom_active_tab_round_view, this,
                true);
        titleView = (TextView) findViewById(R.id.ui_tv_catv_title);
        typeView = (TextView) findViewById(R.id.ui_tv_catv_type);
    }

    /**
     * Shows the tag only for a BEGIN activity; any other status, or a null argument, hides the
     * whole view. Only the FOR_EAT and FOR_BUY_GIFTS scenes change the title background (red or
     * green 1dp variants), and the white tag is shown as the title while the type half is hidden.
     */
    public void showActivityTag(ActivityGoodsShowInfo activityGoodsShowInfo) {
        if (activityGoodsShowInfo != null) {
            // Serializes the whole model to JSON with fastjson on every call, at debug level.
            Logger.debug("test", "=============showActivityTag = " + JSON.toJSONString
                    (activityGoodsShowInfo));
            UsageScene usageScene = UsageScene.fromCode(activityGoodsShowInfo.activityType);
            SourcePlatform sourcePlatform = SourcePlatform.fromCode(activityGoodsShowInfo.hostType);
            ActivityStatus activityStatus = ActivityStatus.fromCode
                    (activityGoodsShowInfo.activityStatus);
            if (activityStatus.equals(ActivityStatus.BEGIN)) {
                boolean onSale = OrderUiUtils.isActivityOnSale(activityGoodsShowInfo);
                boolean soldOut = OrderUiUtils.isSoldOut(activityGoodsShowInfo);
                if (usageScene.equals(UsageScene.FOR_EAT)) {
                    applyBackground(ButtonBackground.BG_RED_ROUND_1DP);
                } else if (usageScene.equals(UsageScene.FOR_BUY_GIFTS)) {
                    applyBackground(ButtonBackground.BG_GREEN_ROUND_1DP);
                }

                // PLATFORM activities are always shown; a source that is neither PLATFORM nor SHOP
                // leaves the visibility an earlier call set.
                if (sourcePlatform.equals(SourcePlatform.PLATFORM)) {
                    setVisibility(View.VISIBLE);
                } else if (sourcePlatform.equals(SourcePlatform.SHOP)) {
                    // Writes a fixed label into activityTag on the caller's model object, so
                    // anyone else holding that object sees the change.
                    activityGoodsShowInfo.activityTag = "店铺活动";
                    // The status is already BEGIN at this point, so visibility here depends only
                    // on onSale; for example, onSale false hides the view.
                    if (activityStatus.equals(ActivityStatus.BEGIN) && onSale) {
                        setVisibility(View.VISIBLE);
                    } else {
                        setVisibility(View.GONE);
                    }
                }

                // Puts the white tag in the title half; the null type text hides typeView.
                setTagTexts(activityGoodsShowInfo.activityWhiteTag, null);
            } else {
                setVisibility(View.GONE);
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * Works from raw codes and never consults status or sale state. The view is shown only when
     * both codes are non-null and the tag is non-empty (TextUtils.isEmpty treats null and ""
     * alike), and hidden otherwise. hostType is null-checked but never decoded.
     */
    public void showWhiteTag(Integer activityType, Integer hostType, String activityWhiteTag) {
        Logger.debug("test", "=============showWhiteTag activityType = " + activityType + " hostType = " + hostType + " activityWhiteTag = " + activityWhiteTag);
        if (activityType != null && hostType != null && !TextUtils.isEmpty(activityWhiteTag)) {
            UsageScene usageScene = UsageScene.fromCode(activityType);

            setVisibility(View.VISIBLE);
            if (usageScene.equals(UsageScene.FOR_EAT)) {
                applyBackground(ButtonBackground.BG_RED_ROUND_1DP);
            } else if (usageScene.equals(UsageScene.FOR_BUY_GIFTS)) {
                applyBackground(ButtonBackground.BG_GREEN_ROUND_1DP);
            }
            setTagTexts(activityWhiteTag, null);
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * List variant: both WARM_UP and BEGIN pass, and the full backgrounds are used instead of the
     * 1dp ones. Gray is chosen only for a BEGIN activity that is off sale or sold out, so a
     * WARM_UP activity keeps its scene color. For example, BEGIN with soldOut true gives gray,
     * while WARM_UP with onSale false and FOR_EAT gives red.
     */
    public void showActivityTagForList(ActivityGoodsShowInfo activityGoodsShowInfo, boolean isTakeaway) {
        if (activityGoodsShowInfo != null) {
            Logger.debug("test", "=============showActivityTag = " + JSON.toJSONString(activityGoodsShowInfo));
            UsageScene usageScene = UsageScene.fromCode(activityGoodsShowInfo.activityType);
            SourcePlatform sourcePlatform = SourcePlatform.fromCode(activityGoodsShowInfo.hostType);
            ActivityStatus activityStatus = ActivityStatus.fromCode(activityGoodsShowInfo.activityStatus);

            if (activityStatus.equals(ActivityStatus.WARM_UP) || activityStatus.equals(ActivityStatus.BEGIN)) {
                boolean onSale = OrderUiUtils.isActivityOnSale(activityGoodsShowInfo);
                boolean soldOut = OrderUiUtils.isSoldOut(activityGoodsShowInfo);
                if (!onSale || soldOut) {
                    if ((activityStatus.equals(ActivityStatus.WARM_UP)) == false) {
                        applyBackground(ButtonBackground.BG_GRAY);
                    } else {
                        if (usageScene.equals(UsageScene.FOR_EAT)) {
                            applyBackground(ButtonBackground.BG_RED);
                        } else if (usageScene.equals(UsageScene.FOR_BUY_GIFTS)) {
                            applyBackground(ButtonBackground.BG_GREEN);
                        }
                    }
                } else {
                    if (usageScene.equals(UsageScene.FOR_EAT)) {
                        applyBackground(ButtonBackground.BG_RED);
                    } else if (usageScene.equals(UsageScene.FOR_BUY_GIFTS)) {
                        applyBackground(ButtonBackground.BG_GREEN);
                    }
                }

                // Both texts are set and the view is shown first, then hidden again if the
                // activity is BEGIN and off sale. A BEGIN PLATFORM tag that is on sale but sold
                // out therefore stays visible in gray.
                if (sourcePlatform.equals(SourcePlatform.PLATFORM)) {
                    setVisibility(View.VISIBLE);
                    setTagTexts(activityGoodsShowInfo.activityTag, activityGoodsShowInfo.activityWhiteTag);
                    if (activityStatus.equals(ActivityStatus.BEGIN) && onSale == false) {
                        setVisibility(View.GONE);
                    }
                } else if (sourcePlatform.equals(SourcePlatform.SHOP)) {
                    activityGoodsShowInfo.activityTag = "店铺活动";

                    // Visible only when BEGIN and on sale, so a WARM_UP shop tag is always hidden,
                    // though its background and texts are still set.
                    if (activityStatus.equals(ActivityStatus.BEGIN) && onSale) {
                        setVisibility(View.VISIBLE);
                    } else {
                        setVisibility(View.GONE);
                    }

                    // For takeaway only the white tag is shown, in the type half, and the null
                    // title hides titleView.
                    if (isTakeaway) {
                        setTagTexts(null, activityGoodsShowInfo.activityWhiteTag);
                    } else {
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
     * The three full variants set the title's background drawable and the type half's text color
     * and stroke drawable. The three ROUND_1DP variants change only the title background and leave
     * typeView styled as an earlier call left it.
     */
    public void applyBackground(ButtonBackground type) {
        switch (type) {
            case BG_RED:
                titleView.setBackgroundResource(R.drawable.bg_activity_eat_tag_soild_round);
                typeView.setTextColor(context.getResources().getColor(R.color.ms_activity_eat));
                typeView.setBackgroundResource(R.drawable.bg_activity_eat_tag_stroke_round);
                break;
            case BG_GREEN:
                titleView.setBackgroundResource(R.drawable.bg_activity_gift_tag_soild_round);
                typeView.setTextColor(context.getResources().getColor(R.color.ms_activity_gift));
                typeView.setBackgroundResource(R.drawable.bg_activity_gift_tag_stroke_round);
                break;
            case BG_GRAY:
                titleView.setBackgroundResource(R.drawable.bg_activity_gray_tab_soild_round);
                typeView.setTextColor(context.getResources().getColor(R.color.ms_light_gray));
                typeView.setBackgroundResource(R.drawable.bg_activity_gray_tab_stroke_round);
                break;
            case BG_RED_ROUND_1DP:
                titleView.setBackgroundResource(R.drawable.bg_activity_eat_tag_soild_round2);
                break;
            case BG_GREEN_ROUND_1DP:
                titleView.setBackgroundResource(R.drawable.bg_activity_gift_tag_soild_round2);
                break;
            case BG_GRAY_ROUND_1DP:
                titleView.setBackgroundResource(R.drawable.bg_activity_gray_tab_soild_round2);
                break;
        }
    }

    /**
     * Only null hides a half; an empty string still leaves it VISIBLE, with no text.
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
     * TextView.setTextSize treats the value as scaled pixels; both halves get the same size.
     */
    public void setTextSize(int size) {
        typeView.setTextSize(size);
        titleView.setTextSize(size);
    }

    /**
     * Takes a color resource id, not a color value, because it is resolved through
     * getResources().getColor. A later applyBackground call with a full variant overrides
     * typeView's color again.
     */
    public void setTextClolor(int color) {
        typeView.setTextColor(context.getResources().getColor(color));
        titleView.setTextColor(context.getResources().getColor(color));
    }

}
