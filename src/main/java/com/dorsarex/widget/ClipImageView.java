/*
 * All gestures edit one shared Matrix, scaleMatrix, and push it to the view with setImageMatrix.
 * onLayout sets the first fit, onScale zooms about the pinch focus, onTouch drags, and checkBorder
 * runs after each change to pull the edges back over the frame. setHorizontalPadding should be
 * called before layout, because frameSize reads it. A new bitmap sets fitPending so the next
 * onLayout refits.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * The image under ClipImageLayout's square frame (the view width less horizontalPadding on each
 * side, centred vertically). The image always covers the frame; it can be dragged, pinched up to
 * four times its first scale, and double-tapped between its first scale and doubleTapScale.
 * clip() returns what the frame shows.
 */
public class ClipImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener,
        View.OnTouchListener {

    /** Double-tap zoom; set to twice the first scale when an image is fitted. */
    static float doubleTapScale = 2.0f;

    /**
     * The scale at which the shorter image side fills the frame; it is the lower zoom bound, and
     * four times it is the upper bound.
     */
    float initScale = 1.0f;
    /**
     * While true, drags leave the image still.
     */
    boolean isAutoScaling;
    final Matrix scaleMatrix = new Matrix();

    private final float[] matrixValues = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private int horizontalPadding;
    /**
     * True until an image has been fitted; onLayout keeps retrying while it stays set.
     */
    private boolean fitPending = true;
    private float lastX;
    private float lastY;
    /**
     * Compared with each event's pointer count to spot fingers landing or lifting; reset to 0
     * after a gesture ends.
     */
    private int lastPointerCount;

    public ClipImageView(Context context) {
        super(context);
        // The MATRIX scale type is needed for setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, this);
        gestureDetector = new GestureDetector(context, new DoubleTapListener(this));
        setOnTouchListener(this);
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitPending = true;
        requestLayout();
    }

    private float frameSize() {
        // With width 1080, height 1920 and padding 40, the frame is a 1000 px square whose top is
        // 460.
        return getWidth() - horizontalPadding * 2;
    }

    private float frameTop() {
        return (getHeight() - frameSize()) / 2;
    }

    /**
     * Scales the image so its shorter side fills the frame, and centres it.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Drawable d = getDrawable();
        // No drawable, no measured width or no intrinsic size leaves fitPending set for a later
        // layout.
        if (!fitPending || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        fitPending = false;
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        float size = frameSize();
        // Uses max rather than min so the image covers the frame: 2000 x 1000 in a 1000 frame
        // scales by 1.0, leaving width to spare.
        initScale = Math.max(size / dw, size / dh);
        doubleTapScale = initScale * 2;
        scaleMatrix.reset();
        // Centres the image in the view, then scales about the view centre so it stays centred.
        scaleMatrix.postTranslate((getWidth() - dw) / 2f, (getHeight() - dh) / 2f);
        scaleMatrix.postScale(initScale, initScale, getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(scaleMatrix);
    }

    float getScale() {
        scaleMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    private RectF getImageRect() {
        RectF rect = new RectF();
        Drawable d = getDrawable();
        if (d != null) {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            scaleMatrix.mapRect(rect);
        }
        return rect;
    }

    /**
     * Moves the image back so no gap opens between it and the frame.
     */
    void checkBorder() {
        RectF rect = getImageRect();
        float frameLeft = horizontalPadding;
        float frameRight = getWidth() - horizontalPadding;
        float frameTop = frameTop();
        float frameBottom = frameTop + frameSize();
        float dx = 0;
        float dy = 0;
        // Example: a frame left of 40 and an image left of 60 give dx -20, moving the image left
        // to close the gap.
        if (rect.left > frameLeft) {
            dx = frameLeft - rect.left;
        } else if (rect.right < frameRight) {
            dx = frameRight - rect.right;
        }
        if (rect.top > frameTop) {
            dy = frameTop - rect.top;
        } else if (rect.bottom < frameBottom) {
            dy = frameBottom - rect.bottom;
        }
        scaleMatrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (getDrawable() == null) {
            return true;
        }
        float scale = getScale();
        float factor = detector.getScaleFactor();
        float maxScale = initScale * 4;
        // Acts only when zooming in below the maximum or out above the minimum.
        if ((scale < maxScale && factor > 1.0f) || (scale > initScale && factor < 1.0f)) {
            if (factor * scale < initScale) {
                factor = initScale / scale;
            }
            // At scale 3.5 with initScale 1, a factor of 1.5 would reach 5.25, so it is clamped to
            // 4 / 3.5, about 1.14.
            if (factor * scale > maxScale) {
                factor = maxScale / scale;
            }
            scaleMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            // Zooming out about an off-centre focus can open gaps, hence the border check.
            checkBorder();
            setImageMatrix(scaleMatrix);
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    /**
     * Drags use the mean point of all fingers, so a pinch does not also jump the image.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When the gesture detector consumes the event, scaling and dragging are skipped for it.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        scaleDetector.onTouchEvent(event);

        float x = 0;
        float y = 0;
        int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x = x / pointerCount;
        y = y / pointerCount;
        // Adding or lifting a finger moves the mean point, so the last point is reset and the move
        // adds no jump; fingers at (100,100) and (300,300) average to (200,200).
        if (pointerCount != lastPointerCount) {
            lastX = x;
            lastY = y;
        }
        lastPointerCount = pointerCount;

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (getDrawable() != null && !isAutoScaling) {
                    scaleMatrix.postTranslate(x - lastX, y - lastY);
                    checkBorder();
                    setImageMatrix(scaleMatrix);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting the count to 0 makes the next gesture's first event reset lastX and
                // lastY.
                lastPointerCount = 0;
                break;
        }
        return true;
    }

    /**
     * The part of the image inside the frame, as shown.
     */
    public Bitmap clip() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Draws the whole view, background included, then crops the frame square: with the numbers
        // above, x 40, y 460, 1000 by 1000.
        draw(canvas);
        int size = (int) frameSize();
        return Bitmap.createBitmap(bitmap, horizontalPadding, (int) frameTop(), size, size);
    }
}
