/*
 * Wraps a CircleImageView inflated from ring_circle_image_view. Callers reach it through the
 * public circleImage field to set its image, and the one-argument constructor delegates with null
 * attributes so the view can be created in code.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorsarex.android.seller.R;
import com.dorsarex.baseui.widget.CircleImageView;

public class RingCircleImageView extends RelativeLayout {
    public CircleImageView circleImage;

    public RingCircleImageView(Context context) {
        this(context, null);
    }

    public RingCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.ring_circle_image_view, this, true);
        circleImage = (CircleImageView) view.findViewById(R.id.ringcircle_circle_image_view);
    }
}
