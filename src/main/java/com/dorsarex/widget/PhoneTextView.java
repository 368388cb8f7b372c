/*
 * Shows phone numbers: setText is overridden so text is passed through
 * OrderUiUtils.formatPhoneNumber before display, and TextView's other setText overloads route
 * through this one.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorsarex.baseui.MSTextView;
import com.dorsarex.util.OrderUiUtils;

public class PhoneTextView extends MSTextView {

    public PhoneTextView(Context context) {
        this(context, null);
    }

    public PhoneTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Null becomes an empty string instead of reaching the formatter.
        super.setText(text != null ? OrderUiUtils.formatPhoneNumber(text.toString()) : "", type);
    }
}
