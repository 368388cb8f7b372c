/*
 * Draws its drawable clipped to a circle. onDraw gets a bitmap from the drawable, rendering
 * non-bitmap drawables when needed. A shader matrix then scales and centres that bitmap to cover
 * the inner circle, the circle is filled, and the border ring is stroked around it. Border width
 * and colour are read once from XML attributes in the constructor. ImageView's own drawing is
 * never called, so scaleType has no effect here.
 */
package com.dorsarex.baseui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dorsarex.baseui.StyleableIds;

/**
 * 圆形图片: the image is scaled to fill the largest centred circle (centre crop) and ringed with
 * border_width of border_color (no ring by default).
 */
public class CircleImageView extends ImageView {
    private final Paint bitmapPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final Matrix shaderMatrix = new Matrix();
    private int borderWidth;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.CircleImageView);
        try {
            borderWidth = typedArray.getDimensionPixelSize(StyleableIds.CircleImageView_border_width, 0);
            // With no colour attribute the border is opaque black.
            borderPaint.setColor(typedArray.getColor(StyleableIds.CircleImageView_border_color, 0xff000000));
        } finally {
            typedArray.recycle();
        }
        bitmapPaint.setAntiAlias(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        // A stroke is centred on its path, and onDraw relies on this when it places the ring.
        borderPaint.setStrokeWidth(borderWidth);
    }

    /**
     * A non-bitmap drawable (colour, shape) is drawn into a bitmap of the view's size first.
     */
    private Bitmap getBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // The intrinsic size is used when the drawable has one; a drawable reporting -1, such as a
        // ColorDrawable, takes the view's size instead.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
        // Before layout the view size is 0, so nothing can be rendered and null is returned.
        if (w <= 0 || h <= 0) {
            return null;
        }
        // A new bitmap is allocated on every draw for non-bitmap drawables.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // Nothing is drawn without a drawable or before the view has a size.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Bitmap bitmap = getBitmap(drawable);
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The outer circle fits the shorter side; a 200×100 view gives centre (100, 50) and radius
        // 50.
        float radius = Math.min(cx, cy);
        // With a border of 4 the image circle has radius 46, leaving 4 px for the ring.
        float imageRadius = radius - borderWidth;

        // Centre crop of the bitmap onto the inner circle's square.
        float side = imageRadius * 2;
        // The larger ratio makes the bitmap cover the square on both axes; side 92 over a 400×200
        // bitmap gives max(0.23, 0.46) = 0.46, scaling it to 184×92 so the width is cropped.
        float scale = Math.max(side / bitmap.getWidth(), side / bitmap.getHeight());
        shaderMatrix.setScale(scale, scale);
        // This centres the scaled bitmap on (cx, cy); in the example above its left edge lands at
        // 100 − 92 = 8.
        shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2, cy - bitmap.getHeight() * scale / 2);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(shaderMatrix);
        bitmapPaint.setShader(shader);
        canvas.drawCircle(cx, cy, imageRadius, bitmapPaint);

        if (borderWidth > 0) {
            // A radius of radius − borderWidth/2 makes the stroke span exactly from imageRadius to
            // radius; for example 50 − 2 = 48 covers 46 to 50.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
