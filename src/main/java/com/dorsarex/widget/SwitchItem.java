/*
 * Labelled on/off row wrapping a SwitchButton. setup sets the label, the initial state and the
 * change listener in one call, and isChecked and setChecked pass straight through to the switch.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.baseui.widget.SwitchButton;

public class SwitchItem extends LinearLayout {
    private TextView labelView;
    private SwitchButton switchButton;

    public SwitchItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_switch_item, this, true);
        labelView = (TextView) view.findViewById(R.id.label);
        switchButton = (SwitchButton) view.findViewById(R.id.sw);
    }

    public void setup(int label, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        labelView.setText(label);
        // The state is set before the new listener is attached, so this initial value can't reach
        // that listener; a listener from an earlier setup call is still attached at this point.
        switchButton.setChecked(checked);
        switchButton.setOnCheckedChangeListener(listener);
    }

    public boolean isChecked() {
        return switchButton.isChecked();
    }

    public void setChecked(boolean checked) {
        switchButton.setChecked(checked);
    }
}
