/*
 * Shows one form row made of a title and a value, inflated into this LinearLayout and exposed
 * through public fields. The constructor inflates the layout, looks up both text views, and then
 * applies any hint, title and value given as XML attributes. The setters pass straight through to
 * those views, so they work only after that lookup.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.StyleableIds;
import com.dorsarex.android.seller.R;

public class FormNormal extends LinearLayout {

    public FormNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TextView titleView;
    public TextView valueView;

    public void setTextWithColor(String value, int colorId) {
        valueView.setText(value);
        valueView.setTextColor(getResources().getColor(colorId));
    }


    public void setHint(String text) {
        valueView.setHint(text);
    }

    public void setText(String text) {
        valueView.setText(text);
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_form_normal, this, true);

        titleView = (TextView) findViewById(R.id.tv_title);
        valueView = (TextView) findViewById(R.id.tv_value);

        // Attributes are read by index: 0 is the hint, 1 the value and 2 the title, so the order
        // of StyleableIds.FormNormal has to match these indices.
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.FormNormal);
        CharSequence hint = array.getText(0);
        CharSequence title = array.getText(2);
        CharSequence value = array.getText(1);
        array.recycle();

        // Missing or empty attributes are skipped, which leaves the layout's own text in place.
        if (!TextUtils.isEmpty(hint)) {
            setHint(hint.toString());
        }
        if (!TextUtils.isEmpty(title)) {
            setTitle(title.toString());
        }
        if (!TextUtils.isEmpty(value)) {
            setText(value.toString());
        }
    }


}
