/*
 * Label and value row inflated into this layout; clicks and padding apply to the inner root view
 * rather than to this container. The static applyPadding helper is also used by InfoItem2.
 */
package com.dorsarex.baseui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsarex.baseui.IdRes;
import com.dorsarex.baseui.LayoutRes;

/**
 * 信息项 样式1
 */
public class InfoItem1 extends RelativeLayout {
    private TextView labelView;
    private TextView valueView;
    private View rootView;

    public InfoItem1(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        View root = LayoutInflater.from(context).inflate(LayoutRes.info_item_1, this, true);
        this.rootView = root.findViewById(IdRes.root);
        this.labelView = (TextView) this.rootView.findViewById(IdRes.label);
        this.valueView = (TextView) this.rootView.findViewById(IdRes.value);

        // Passing null clears the left and right padding of the inner root, leaving top and bottom
        // as the layout set them.
        setPaddingStyle(null);
    }

    /**
     * A null style gives 0; otherwise the style's dimension resource is read in pixels and used on
     * both the left and right, while top and bottom padding are kept.
     */
    public static void applyPadding(Context context, View view, PaddingStyle style) {
        int leftPadding = 0;
        if (style != null) {
            leftPadding = context.getResources().getDimensionPixelSize(style.getPaddingRes());
        }
        view.setPadding(leftPadding, view.getPaddingTop(), leftPadding, view.getPaddingBottom());
    }

    public String getValue() {
        return this.valueView.getText().toString();
    }

    public void setLabel(int labelId) {
        this.labelView.setText(labelId);
    }

    /**
     * The listener goes to the inner root, not to this view, so only touches on the inner row
     * trigger it.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.rootView.setOnClickListener(listener);
    }

    public void setPaddingStyle(PaddingStyle paddingStyle) {
        applyPadding(getContext(), this.rootView, paddingStyle);
    }

    public void setValue(int valueId) {
        this.valueView.setText(valueId);
    }

    /**
     * Null and empty input both show an empty value rather than passing null on to the TextView.
     */
    public void setValue(String value) {
        if (TextUtils.isEmpty(value)) {
            this.valueView.setText("");
        } else {
            this.valueView.setText(value);
        }
    }

    public void setValueHint(int hintId) {
        this.valueView.setHint(hintId);
    }

    public void setValueHintColor(int color) {
        this.valueView.setHintTextColor(color);
    }
}
