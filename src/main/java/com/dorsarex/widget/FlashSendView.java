/*
 * Shows a single line of delivery text, or hides the whole view when no text is given. The layout
 * is inflated into this LinearLayout once in the constructor, and its text view is kept for every
 * later call to setDeliverShow.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;

public class FlashSendView extends LinearLayout {

    private TextView deliverTextView = null;
    private Context context = null;

    public FlashSendView(Context context) {
        this(context, null);
    }

    public FlashSendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_flash_send, this, true);
        deliverTextView = (TextView) view.findViewById(R.id.tv_flash_send);
    }

    public void setDeliverShow(String show) {
        if (TextUtils.isEmpty(show)) {
            this.setVisibility(GONE);
        } else {
            // Square brackets are removed wherever they occur, so "[2 days]" shows as "2 days".
            show = show.replace("[", "").replace("]", "");
            deliverTextView.setText(show);
            this.setVisibility(VISIBLE);
        }
    }
}
