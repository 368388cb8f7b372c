/*
 * Draws a crop guide: a translucent dark mask with a square hole in the middle, outlined by a thin
 * light border. The square's side is the view width minus twice the horizontal padding, and the
 * square is centred vertically. Both sizes are recomputed on every draw, so only the padding needs
 * to be set from outside.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class CropOverlayView extends View {
    /**
     * ARGB string with alpha 0xC0 over white, so the outline is a mostly opaque white.
     */
    private int borderColor = Color.parseColor("#c0FFFFFF");
    /**
     * Given in dp; the constructor converts it to pixels once.
     */
    private int borderWidth = 1;
    private int horizontalPadding;
    private Paint paint;
    private int squareSize;
    private int verticalMargin;

    public CropOverlayView(Context context) {
        this(context, null);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 1dp becomes 1 × density pixels, for example
        // 3px on a density-3 screen.
        this.borderWidth = (int) TypedValue.applyDimension(1, (float) this.borderWidth, getResources().getDisplayMetrics());
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: width 1080 and padding 90 give squareSize 900; with height 1500, verticalMargin
        // is (1500 − 900) / 2 = 300.
        this.squareSize = getWidth() - (this.horizontalPadding * 2);
        this.verticalMargin = (getHeight() - this.squareSize) / 2;
        this.paint.setColor(Color.parseColor("#80000000"));
        this.paint.setStyle(Paint.Style.FILL);
        // The four fills cover the left strip, the right strip, and then the top and bottom bands
        // between them, leaving the square uncovered. In the example they end at x 90, start at x
        // 990, end at y 300 and start at y 1200.
        canvas.drawRect(0.0f, 0.0f, (float) this.horizontalPadding, (float) getHeight(), this.paint);
        canvas.drawRect((float) (getWidth() - this.horizontalPadding), 0.0f, (float) getWidth(), (float) getHeight(), this.paint);
        canvas.drawRect((float) this.horizontalPadding, 0.0f, (float) (getWidth() - this.horizontalPadding), (float) this.verticalMargin, this.paint);
        canvas.drawRect((float) this.horizontalPadding, (float) (getHeight() - this.verticalMargin), (float) (getWidth() - this.horizontalPadding), (float) getHeight(), this.paint);
        this.paint.setColor(this.borderColor);
        this.paint.setStrokeWidth((float) this.borderWidth);
        this.paint.setStyle(Paint.Style.STROKE);
        // The stroke runs along the square's edge, from (90, 300) to (990, 1200) in the example.
        canvas.drawRect((float) this.horizontalPadding, (float) this.verticalMargin, (float) (getWidth() - this.horizontalPadding), (float) (getHeight() - this.verticalMargin), this.paint);
    }

    /**
     * Defaults to 0, which makes the square as wide as the view. The value is read in onDraw, and
     * this setter does not itself request a redraw.
     */
    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }
}
