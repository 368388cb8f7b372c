/*
 * Numeric entry row with a unit label: the unit's color shows whether a value is present, using
 * the hint color when empty and black otherwise. setValue sets that color directly, and after
 * setupInput the ValueTextWatcher applies the same rule on every edit. The EditText and unit view
 * are package-private so the watcher can reach them.
 */
package com.dorsarex.baseui.widget;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.baseui.ColorRes;
import com.dorsarex.baseui.IdRes;
import com.dorsarex.baseui.LayoutRes;

/**
 * 信息项2<br>
 * 用来输入一个数字并有一个单位
 */
public class InfoItem2 extends LinearLayout {
    EditText valueEdit;
    private TextView labelView;
    TextView unitView;
    private View rootView;

    public InfoItem2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Get value color resource
     * 
     * @param isEmpty
     *            Is value empty
     * @return Color resource
     */
    /* package */ int getValueColorRes(boolean isEmpty) {
        // Returns a color resource id, not a color, so callers resolve it through
        // getResources().getColor.
        return isEmpty ? ColorRes.ms_text_hint : ColorRes.ms_black;
    }

    private void initViews(Context context) {
        View root = LayoutInflater.from(context).inflate(LayoutRes.info_item_2, this, true);
        this.rootView = root.findViewById(IdRes.root);
        this.labelView = (TextView) this.rootView.findViewById(IdRes.label);
        this.valueEdit = (EditText) this.rootView.findViewById(IdRes.value);
        this.unitView = (TextView) this.rootView.findViewById(IdRes.unit);

        // Starts with no horizontal padding and an empty value, so the unit begins in the hint
        // color.
        setPaddingStyle(null);
        setValue("");
    }

    /**
     * 设置输入
     */
    public void setupInput() {
        valueEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        valueEdit.addTextChangedListener(new ValueTextWatcher(this));
    }

    /**
     * 使该信息项变成可聚焦
     */
    public void makeFocusable() {
        // Lets the root row itself take focus, also in touch mode.
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
    }

    public String getValue() {
        return valueEdit.getText().toString();
    }

    public void setLabel(int labelId) {
        this.labelView.setText(labelId);
    }

    public void setPaddingStyle(PaddingStyle paddingStyle) {
        InfoItem1.applyPadding(getContext(), this.rootView, paddingStyle);
    }

    public void setValue(String value) {
        boolean isEmpty = false;
        // The field is cleared first so old text never stays; if a watcher is attached, both the
        // clear and the append notify it.
        this.valueEdit.setText("");
        if (TextUtils.isEmpty(value)) {
            isEmpty = true;
        } else {
            this.valueEdit.append(value);
        }
        unitView.setTextColor(getResources().getColor(getValueColorRes(isEmpty)));
    }

    public void setValueHint(int hintId) {
        this.valueEdit.setHint(hintId);
    }
}
