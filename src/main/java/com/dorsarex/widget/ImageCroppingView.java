/*
 * Lets the user pan and zoom an image inside the view, then captures what the view shows as a
 * bitmap or as JPEG bytes. All of the geometry lives in baseMatrix. fitImage scales the drawable
 * to cover the view, and touch and gesture listeners created in init drive zoomTo, keepInBounds
 * and centerImage. matchWidth and matchHeight hold the image size at zoom 1 and currentZoom
 * multiplies them. Before each remeasure or new image, saveState snapshots the matrix and sizes so
 * that fitImage can keep the position.
 */
package com.dorsarex.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dorsarex.analytics.tracking.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ImageCroppingView extends ImageView {

    /**
     * Current drawable-to-view transform. fitImage pushes it to the view through setImageMatrix.
     */
    Matrix baseMatrix;

    /**
     * Snapshot taken by saveState or by state restore. fitImage reads its translation when it
     * keeps a zoom other than 1.
     */
    private Matrix savedMatrix;

    /**
     * Shared 9-value scratch buffer, refilled with getValues before each use; fitImage and
     * centerAxis write into it in turn before it is copied back.
     */
    float[] matrixValues;

    TouchState state;

    /**
     * Zoom limits relative to the fitted size, where 1 means the image just covers the view.
     */
    float minZoom;
    float maxZoom;
    float currentZoom;

    /**
     * Wider limits that zoomTo uses when its zoom flag is set: 0.75 × minZoom and 1.25 × maxZoom,
     * which gives 0.75 and 3.75 with the defaults.
     */
    private float minScale;
    private float maxScale;

    int viewWidth;
    int viewHeight;
    /**
     * View and match sizes as of the last saveState, used to map an old translation into a new
     * size.
     */
    private int lastViewWidth;
    private int lastViewHeight;

    private float matchWidth;
    private float matchHeight;

    private float lastMatchWidth;
    private float lastMatchHeight;

    private boolean ready;

    /**
     * When set, the next fitImage refits at zoom 1 instead of keeping the current zoom, and then
     * clears this flag.
     */
    private boolean resetPending;


    ScaleGestureDetector scaleDetector;

    GestureDetector gestureDetector;

    FlingAnimator callback;

    Context context;

    private Paint overlayPaint = new Paint();

    private float cropSize;
    private float cropLeft;
    private float cropTop;

    public ImageCroppingView(Context context) {
        super(context);
        init(context);
    }

    public ImageCroppingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);


    }

    public ImageCroppingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Returns the shift that brings a translation back into its allowed range on one axis. An
     * image no larger than the view may sit anywhere from 0 to viewSize − imageSize. A larger
     * image must run from viewSize − imageSize to 0, so no gap shows at either edge. Example: view
     * 500, image 800 gives the range [−300, 0], and a translation of −400 gets an offset of 100.
     */
    float computeOffset(float deltaX, float viewSize, float imageSize) {
        float min;
        float max;

        if (imageSize <= viewSize) {
            max = viewSize - imageSize;
            min = 0;
        } else {
            max = 0;
            min = viewSize - imageSize;
        }
        float offset = 0;

        if (deltaX < min) {
            offset = -deltaX + min;
        } else if (deltaX > max) {
            offset = -deltaX + max;
        }
        return offset;
    }

    /**
     * Resolves a measure spec. EXACTLY gives the spec size, AT_MOST gives the intrinsic size
     * capped by the spec size, and UNSPECIFIED gives the intrinsic size. For example, AT_MOST 1080
     * with a 2000 px drawable gives 1080.
     */
    private int measureSize(int mode, int size, int intrinsicSize) {
        switch (mode) {
            case MeasureSpec.EXACTLY:
                return size;
            case MeasureSpec.AT_MOST:
                return Math.min(intrinsicSize, size);
            case MeasureSpec.UNSPECIFIED:
                return intrinsicSize;
            default:
                return size;
        }
    }

    /**
     * Maps a drawable pixel to view coordinates. It takes the pixel's fraction of the intrinsic
     * size, scales that by the displayed size, and adds the translation. For example, x = 50 in a
     * 100 px drawable shown 600 wide at translation −100 gives 200.
     */
    final PointF drawableToView(float x, float y) {
        baseMatrix.getValues(matrixValues);
        float dw = getDrawable().getIntrinsicWidth();
        float dh = getDrawable().getIntrinsicHeight();


        float px = x / dw;
        float py = y / dh;

        float px_left = matrixValues[Matrix.MTRANS_X];
        float dx = px_left + (px * getImageWidth());

        float py_top = matrixValues[Matrix.MTRANS_Y];
        float dy = py_top + (py * getImageHeight());


        return new PointF(dx, dy);
    }

    /**
     * Inverse of drawableToView. With clamp set, the result is limited to the drawable bounds, so
     * a point outside the image maps onto its edge.
     */
    PointF viewToDrawable(float x, float y, boolean clamp) {
        baseMatrix.getValues(matrixValues);

        float dw = getDrawable().getIntrinsicWidth();
        float dh = getDrawable().getIntrinsicHeight();

        float px_left = matrixValues[Matrix.MTRANS_X];
        float offsetx = x - px_left;

        float px_top = matrixValues[Matrix.MTRANS_Y];
        float offsety = y - px_top;

        //根据图片缩放系数，对真实像素值 进行换算
        x = offsetx * dw / getImageWidth();
        y = offsety * dh / getImageHeight();

        if (clamp) {
            x = Math.min(Math.max(x, 0), dw);
            y = Math.min(Math.max(y, 0), dh);
        }

        return new PointF(x, y);
    }

    /**
     * ScaleType.MATRIX makes the view draw through the image matrix instead of its own scaling.
     * The listeners receive this view so that they can drive the zoom and pan methods.
     */
    private void init(Context context) {
        super.setClickable(true);
        this.context = context;

        scaleDetector = new ScaleGestureDetector(context, new ImageScaleListener(this));
        gestureDetector = new GestureDetector(context, new ImageGestureListener(this));

        baseMatrix = new Matrix();
        savedMatrix = new Matrix();

        matrixValues = new float[9];

        currentZoom = 1;
        minZoom = 1;
        maxZoom = 3f;

        minScale = minZoom * 0.75f;
        maxScale = maxZoom * 1.25f;

        ready = false;

        setImageMatrix(baseMatrix);

        setScaleType(ScaleType.MATRIX);

        setState(TouchState.NONE);

        setOnTouchListener(new ImageTouchListener(this));

        overlayPaint.setColor(0xAA000000);
    }

    final float identity(float input, float start, float end) {
        return input;
    }

    /**
     * Runs r on the next animation frame where postOnAnimation exists, and otherwise after 16 ms.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    void postCompat(Runnable r) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            postOnAnimation(r);
        } else {
            postDelayed(r, 16);
        }
    }

    /**
     * JPEG at quality 100 has no alpha channel, so any transparency in the bitmap is lost.
     */
    private byte[] compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * Scales the drawable by the larger of the width and height fit scales, so one axis fits
     * exactly and the other overflows and is centred. Example: view 1080×1080 and drawable
     * 2000×1000 give scales 0.54 and 1.08, so the image is 2160×1080 at translation −540. At zoom
     * 1, or when a reset is pending, the matrix is rebuilt. Otherwise currentZoom is kept and each
     * axis is repositioned from savedMatrix.
     */
    @SuppressWarnings("SuspiciousNameCombination")
    private void fitImage() {
        final Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() == 0 || d.getIntrinsicHeight() == 0 || baseMatrix == null || savedMatrix == null) {
            // We can't do anything without a drawable
            return;
        }


        int drawableWidth = d.getIntrinsicWidth();
        int drawableHeight = d.getIntrinsicHeight();

        float widthScale = viewWidth / (float) drawableWidth;
        float heightScale = viewHeight / (float) drawableHeight;
        float scale = Math.max(widthScale, heightScale);

        float offsetHeight = viewHeight - drawableHeight * scale;
        float offsetWidth = viewWidth - drawableWidth * scale;

        matchWidth = viewWidth - offsetWidth;
        matchHeight = viewHeight - offsetHeight;

        if (currentZoom == 1 || resetPending) {
            baseMatrix.setScale(scale, scale);
            baseMatrix.postTranslate(offsetWidth / 2f, offsetHeight / 2f);
            currentZoom = 1;
            resetPending = false;
        } else {
            savedMatrix.getValues(matrixValues);

            // The scale is rebuilt from the new match size, so the matrix agrees with
            // getImageWidth and getImageHeight.
            matrixValues[Matrix.MSCALE_X] = matchWidth / drawableWidth * currentZoom;
            matrixValues[Matrix.MSCALE_Y] = matchHeight / drawableHeight * currentZoom;

            float transX = matrixValues[Matrix.MTRANS_X];
            float transY = matrixValues[Matrix.MTRANS_Y];

            // The old displayed size comes from the saved match size, so the old translation can
            // be turned into a fraction of the image.
            final float prevActualWidth = lastMatchWidth * currentZoom;
            final float actualWidth = this.getImageWidth();
            centerAxis(Matrix.MTRANS_X, transX, prevActualWidth, actualWidth, lastViewWidth, viewWidth, drawableWidth);

            final float prevActualHeight = lastMatchHeight * currentZoom;
            final float actualHeight = getImageHeight();
            centerAxis(Matrix.MTRANS_Y, transY, prevActualHeight, actualHeight, lastViewHeight, viewHeight,
                    drawableHeight);

            baseMatrix.setValues(matrixValues);

        }

        setImageMatrix(baseMatrix);
    }

    /**
     * Picks one axis's translation after a resize. An image smaller than the view is centred, and
     * a positive old translation centres the image. Otherwise the point that sat at the old view
     * centre goes to the new centre. Example: translation −200, old view 1000 and old image 2000
     * give 0.35; a new image of 3000 in a 1200 view then gets −450.
     */
    private void centerAxis(int axis, float trans, float prevImageSize, float imageSize, int prevViewSize,
                            int viewSize, int drawableSize) {
        if (imageSize < viewSize) {
            // The image is centered
            matrixValues[axis] = (viewSize - (drawableSize * matrixValues[Matrix.MSCALE_X])) * 0.5f;
        } else if (trans > 0) {
            // The image is showing space on the left
            matrixValues[axis] = -((imageSize - viewSize) * 0.5f);
        } else {
            // The image is showing space on the right
            float diff = (Math.abs(trans) + 0.5f * prevViewSize) / prevImageSize;
            matrixValues[axis] = -(diff * imageSize - viewSize * 0.5f);
        }
    }

    /**
     * onMeasure and the setImage overrides call this before fitImage, and onMeasure calls it
     * before it overwrites viewWidth and viewHeight.
     */
    private void saveState() {
        if (baseMatrix != null) {
            baseMatrix.getValues(matrixValues);
            savedMatrix.setValues(matrixValues);

            lastMatchHeight = matchHeight;
            lastMatchWidth = matchWidth;
            lastViewHeight = viewHeight;
            lastViewWidth = viewWidth;
        }
    }

    /**
     * Clamps both axes with computeOffset, using the displayed size from getImageWidth and
     * getImageHeight.
     */
    final void keepInBounds() {
        baseMatrix.getValues(matrixValues);

        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];

        float dx = computeOffset(transX, viewWidth, getImageWidth());
        float dy = computeOffset(transY, viewHeight, getImageHeight());


        if (dx != 0 || dy != 0) {
            baseMatrix.postTranslate(dx, dy);
        }
    }

    /**
     * After clamping, any axis on which the image is smaller than the view is centred; for
     * example, an 800 image in a 1000 view gets translation 100.
     */
    final void centerImage() {
        keepInBounds();
        baseMatrix.getValues(matrixValues);
        if (getImageWidth() < viewWidth) {
            matrixValues[Matrix.MTRANS_X] = (viewWidth - getImageWidth()) / 2;
        }
        if (getImageHeight() < viewHeight) {
            matrixValues[Matrix.MTRANS_Y] = (viewHeight - getImageHeight()) / 2;
        }
        baseMatrix.setValues(matrixValues);
    }

    private void markResetPending() {
        if (ready == false) {
            resetPending = true;
        }
    }

    final float getImageHeight() {
        return matchHeight * currentZoom;
    }

    final float getImageWidth() {
        return matchWidth * currentZoom;
    }

    final void setState(TouchState state) {
        this.state = state;
    }

    /**
     * Multiplies currentZoom by scale around (x, y). When the result passes a limit, the applied
     * scale is recomputed so that the matrix matches the clamped zoom. Example: 2.5 × 1.4 = 3.5,
     * which is clamped to max 3 with an applied scale of 1.2.
     */
    final void zoomTo(float scale, float x, float y, boolean zoom) {
        float min = minZoom;
        float max = maxZoom;

        if (zoom) {
            min = minScale;
            max = maxScale;
        }

        float prevScale = currentZoom;
        currentZoom *= scale;

        if (currentZoom > max) {
            currentZoom = max;
            scale = max / prevScale;
        } else if (currentZoom < min) {
            currentZoom = min;
            scale = min / prevScale;
        }

        baseMatrix.postScale(scale, scale, x, y);
        // Scaling about a point can open gaps at the edges, so the image is clamped and centred
        // again.
        centerImage();

    }

    /**
     * Draws the whole view into a new bitmap at the measured size. It returns null until viewWidth
     * and viewHeight are non-zero.
     */
    public Bitmap getCroppedImage() {
        Bitmap cropped = null;
        if ((viewWidth != 0) && (viewHeight != 0)) {
            cropped = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            Logger.debug("ImageCroppingView", "=============getCroppedImage viewWidth = " + viewWidth + " viewHeight = " + viewHeight);
            Canvas c = new Canvas(cropped);

            this.draw(c);
        }
        return cropped;
    }

    public byte[] getCroppedImageBytes() {
        Bitmap cropped = getCroppedImage();
        return cropped == null ? null : compressBitmap(cropped);
    }

    public float getCurrentZoom() {
        return currentZoom;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public float getMinZoom() {
        return minZoom;
    }

    /**
     * Puts the saved zoom, matrix and sizes into savedMatrix and the last fields, not the live
     * matrix. The next fitImage then rebuilds baseMatrix at the restored zoom. A state that is not
     * a Bundle goes straight to the superclass.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            currentZoom = bundle.getFloat("saveScale");
            matrixValues = bundle.getFloatArray("matrix");
            savedMatrix.setValues(matrixValues);
            lastMatchHeight = bundle.getFloat("matchViewHeight");
            lastMatchWidth = bundle.getFloat("matchViewWidth");
            lastViewHeight = bundle.getInt("viewHeight");
            lastViewWidth = bundle.getInt("viewWidth");
            super.onRestoreInstanceState(bundle.getParcelable("instanceState"));
            return;
        }
        super.onRestoreInstanceState(state);
    }

    /**
     * The key names here have to match those read in onRestoreInstanceState.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putFloat("saveScale", currentZoom);
        bundle.putFloat("matchViewHeight", matchHeight);
        bundle.putFloat("matchViewWidth", matchWidth);
        bundle.putInt("viewWidth", viewWidth);
        bundle.putInt("viewHeight", viewHeight);
        baseMatrix.getValues(matrixValues);
        bundle.putFloatArray("matrix", matrixValues);
        return bundle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The superclass draws the image through the image matrix.
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();

        // Crop bounds are computed here, but no overlay is drawn
        cropSize = Math.min(w, h);

        cropLeft = (w - cropSize) / 2;
        cropTop = (h - cropSize) / 2;

        float cropRight = cropLeft + cropSize;
        float cropBottom = cropTop + cropSize;

        float l = cropLeft;
        float t = cropTop + cropSize;

        int ww = viewWidth / 480 * 300;
        int hh = viewHeight - 200;
    }

    /**
     * Measures 0×0 when there is no usable drawable. Otherwise each axis is resolved against the
     * intrinsic size. A previous non-zero size is saved first, so that the final fitImage carries
     * position and zoom across the change.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        if (d == null || d.getIntrinsicWidth() == 0 || d.getIntrinsicHeight() == 0) {
            setMeasuredDimension(0, 0);
        } else {
            final int widthSize;
            final int heightSize;

            int dw = d.getIntrinsicWidth();
            int dh = d.getIntrinsicHeight();

            int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

            widthSize = measureSize(widthSpecMode, widthSpecSize, dw);
            heightSize = measureSize(heightSpecMode, heightSpecSize, dh);

            if (viewWidth != 0 && viewHeight != 0) {
                saveState();
            }


            viewWidth = widthSize;
            viewHeight = heightSize;

            Logger.debug("test", "=============viewWidth = " + viewWidth + " viewHeight = " + viewHeight);
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;

            setMeasuredDimension(viewWidth, viewHeight);

            fitImage();
        }
    }

    /**
     * Each setImage override marks a reset (only while ready is false), snapshots the old state
     * and refits at once.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        markResetPending();
        saveState();
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        markResetPending();
        saveState();
        fitImage();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        markResetPending();
        saveState();
        fitImage();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        markResetPending();
        saveState();
        fitImage();
    }

    /**
     * The current zoom is not clamped again until the next zoomTo.
     */
    public void setMaxZoom(float max) {
        maxZoom = max;
        maxScale = maxZoom * 1.25f;
    }

    public void setMinZoom(float min) {
        minZoom = min;
        minScale = minZoom * 0.75f;
    }
}
