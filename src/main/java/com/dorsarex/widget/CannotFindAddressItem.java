/*
 * A row that inflates the cannot-find-address layout and attaches an AddAddressClickListener built
 * from this view and its context.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dorsarex.android.seller.R;

public class CannotFindAddressItem extends LinearLayout {
    public CannotFindAddressItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(final Context context) {
        // inflate with attachToRoot true returns this view, so the listener is set on the item
        // itself.
        View layout = LayoutInflater.from(context).inflate(R.layout.cannot_find_address_item, this, true);
        layout.setOnClickListener(new AddAddressClickListener(this, context));
    }
}
