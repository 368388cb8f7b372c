/*
 * Horizontal tip bar built in code: a hidden icon followed by single-line text, both centered
 * vertically. setIcon makes the icon visible. setBgColor and setTipColor take color resource IDs
 * and resolve them through Resources, not raw color values.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;

public class TipView extends LinearLayout {
    private ImageView iconView;
    private TextView tipView;

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        Resources res = getResources();
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int horizonPadding = res.getDimensionPixelSize(R.dimen.normal_padding);
        setPadding(horizonPadding, 0, horizonPadding, 0);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        // The right margin spaces the icon from the text; while the icon is GONE, LinearLayout
        // skips it, margin included.
        layoutParams.setMargins(0, 0, res.getDimensionPixelSize(R.dimen.tip_view_widget_padding), 0);
        iconView = new ImageView(context);
        iconView.setVisibility(View.GONE);
        addView(iconView, layoutParams);

        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = Gravity.CENTER_VERTICAL;

        tipView = new TextView(context);
        // Drops the font's extra top and bottom padding so the text centers tightly against the
        // icon.
        tipView.setIncludeFontPadding(false);
        // The size_t11 dimension is already in pixels, so it is applied with COMPLEX_UNIT_PX to
        // avoid scaling it a second time.
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.size_t11));
        tipView.setSingleLine();
        tipView.setEllipsize(TextUtils.TruncateAt.END);

        addView(tipView, layoutParams2);
    }

    public void setBgColor(int resId) {
        setBackgroundColor(getResources().getColor(resId));
    }

    public void setIcon(int resId) {
        // Once shown, the icon stays visible; no method of this view hides it again.
        iconView.setImageResource(resId);
        iconView.setVisibility(View.VISIBLE);
    }

    public void setTip(int resId) {
        tipView.setText(resId);
    }

    public void setTipColor(int resId) {
        tipView.setTextColor(getResources().getColor(resId));
    }
}
