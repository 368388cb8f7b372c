/*
 * Draws a grey dotted line that spans its parent's width and is one pixel tall, all set up in the
 * constructor.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorsarex.android.seller.R;

public class GreyDottedLineView extends ImageView {


    public GreyDottedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The height is 1 raw pixel, not dp, and the params are LinearLayout ones whatever the
        // parent is.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        setLayoutParams(params);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setImageResource(R.drawable.grey_dotted_line);
    }
}
