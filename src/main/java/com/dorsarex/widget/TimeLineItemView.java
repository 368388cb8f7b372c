/*
 * Shows one step of a vertical time line: a time text, a dot and a connecting line. The
 * constructor inflates the layout and caches its parts. bindItem sets the text and, for the first
 * and finishing steps, changes a height and the dot.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;

public class TimeLineItemView extends RelativeLayout {
    private TextView timeView;
    private TextView dotView;
    private View lineView;
    private View rootView;

    public TimeLineItemView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        // rootView is the inner element with id root, not this view, so height changes apply to
        // that element only.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_time_line, this, true).findViewById(R.id.root);
        lineView = rootView.findViewById(R.id.line);
        dotView = (TextView) rootView.findViewById(R.id.dot);
        timeView = (TextView) rootView.findViewById(R.id.time);
    }

    public void bindItem(String time, TimeLineItemType type) {
        // A null time skips everything, including the styling by type.
        if (time != null) {
            timeView.setText(time);
            // The first step makes the root taller, using the first_timeline_height dimension.
            if (type == TimeLineItemType.FIRST_ITEM) {
                ViewGroup.LayoutParams lp = rootView.getLayoutParams();
                lp.height = getResources().getDimensionPixelSize(R.dimen.first_timeline_height);
                rootView.setLayoutParams(lp);
            } else if (type == TimeLineItemType.FINISH_ITEM) {
                dotView.setBackgroundResource(R.drawable.bg_dot_green);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
                lp.height = getResources().getDimensionPixelSize(R.dimen.finish_timeline_height);
                lineView.setLayoutParams(lp);
            }
        }
    }

}
