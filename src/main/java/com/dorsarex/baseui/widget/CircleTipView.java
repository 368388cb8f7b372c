/*
 * Draws a filled, anti-aliased circle whose color comes from the circle_clr XML attribute. The
 * paint is built once in the constructor and reused on every draw.
 */
package com.dorsarex.baseui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dorsarex.baseui.StyleableIds;

/**
 * 圆形标签
 */
public class CircleTipView extends View {
    private Paint paint;

    public CircleTipView(Context context, AttributeSet attrs) {
        super(context, attrs);


        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.CircleTipView);
        int circleColor;
        try {
            // The finally block recycles the TypedArray even if reading the attribute throws.
            circleColor = typedArray.getInteger(StyleableIds.CircleTipView_circle_clr, 0xffff0000);
        } finally {
            typedArray.recycle();
        }


        paint = new Paint();
        paint.setColor(circleColor);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the width is the center on both axes and the radius: a 40 px wide view draws a
        // circle of radius 20 at (20, 20), so a view shorter than it is wide clips the bottom.
        int centerX = getWidth() / 2;
        canvas.drawCircle(centerX, centerX, centerX, paint);
    }
}
