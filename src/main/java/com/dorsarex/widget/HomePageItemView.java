/*
 * Shows one home page entry made of an icon and a label, inflated into this RelativeLayout in the
 * constructor. setIconAndLabel takes drawable and string resource ids and updates the two views
 * found during inflation.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;

public class HomePageItemView extends RelativeLayout {

    private ImageView icon;
    private TextView label;

    public HomePageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_home_page_item, this, true);
        icon = (ImageView) view.findViewById(R.id.icon);
        label = (TextView) view.findViewById(R.id.label);
    }

    public void setIconAndLabel(int iconId, int labelId) {
        icon.setImageResource(iconId);
        // labelId is a string resource id, not text, so setText resolves it through the resources.
        label.setText(labelId);
    }
}
