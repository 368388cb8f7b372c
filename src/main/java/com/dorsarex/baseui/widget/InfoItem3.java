/*
 * Label and value row with a dotted separator line that callers can remove.
 */
package com.dorsarex.baseui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.baseui.IdRes;
import com.dorsarex.baseui.LayoutRes;

/**
 * 信息项 样式3
 */
public class InfoItem3 extends LinearLayout {
    private TextView labelView;
    private TextView valueView;
    private View dotLineView;

    public InfoItem3(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        View root = LayoutInflater.from(context).inflate(LayoutRes.info_item_3, this, true);
        labelView = (TextView) root.findViewById(IdRes.label);
        valueView = (TextView) root.findViewById(IdRes.value);
        dotLineView = root.findViewById(IdRes.dot_line);
    }
    
    public void hideDotLine() {
        // GONE also frees the line's space in the layout, not just its pixels.
        this.dotLineView.setVisibility(View.GONE);
    }
    
    public void setLabel(int labelId) {
        this.labelView.setText(labelId);
    }

    public void setValue(String value) {
        // Unlike InfoItem1, the value is passed on unchanged, with no handling for null or empty
        // text.
        this.valueView.setText(value);
    }
}
