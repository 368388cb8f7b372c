/*
 * Rating bar drawn as a row of square cells, with one star polygon per cell. Attributes are read
 * once in the constructor, and onMeasure sizes the cells from the height. onDraw rebuilds the
 * shared path for each star through buildStar and paints it three times: the off fill, then the on
 * fill clipped to the star's share of the rating, then the outline.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RatingBar;

import com.dorsarex.StyleableIds;

/**
 * A rating bar drawn as polygon stars (polygonVertices points, turned by polygonRotation degrees).
 * Each star is filled with colorFillOff and then, up to its share of the rating, with colorFillOn;
 * the pressed colours apply while the bar is touched.
 */
public class FlexibleRatingBar extends RatingBar {
    private int colorOutlineOn;
    private int colorOutlineOff;
    private int colorOutlinePressed;
    private int colorFillOn;
    private int colorFillOff;
    private int colorFillPressedOn;
    private int colorFillPressedOff;
    private int polygonVertices;
    private float polygonRotation;
    private float strokeWidth;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * 20 dp in pixels, the star size used when the height is not exact.
     */
    private final int defaultStarSize;

    public FlexibleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // At density 2, defaultStarSize is 40 px and the default stroke width is 2 px (1 dp).
        float density = getResources().getDisplayMetrics().density;
        defaultStarSize = (int) (20 * density);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.FlexibleRatingBar);
        try {
            colorOutlineOn = a.getColor(StyleableIds.FlexibleRatingBar_colorOutlineOn, 0xffffaa30);
            colorOutlineOff = a.getColor(StyleableIds.FlexibleRatingBar_colorOutlineOff, 0xffcccccc);
            colorOutlinePressed = a.getColor(StyleableIds.FlexibleRatingBar_colorOutlinePressed, 0xffff8800);
            colorFillOn = a.getColor(StyleableIds.FlexibleRatingBar_colorFillOn, 0xffffaa30);
            colorFillOff = a.getColor(StyleableIds.FlexibleRatingBar_colorFillOff, 0x00000000);
            colorFillPressedOn = a.getColor(StyleableIds.FlexibleRatingBar_colorFillPressedOn, 0xffff8800);
            colorFillPressedOff = a.getColor(StyleableIds.FlexibleRatingBar_colorFillPressedOff, 0x00000000);
            polygonVertices = a.getInteger(StyleableIds.FlexibleRatingBar_polygonVertices, 5);
            polygonRotation = a.getFloat(StyleableIds.FlexibleRatingBar_polygonRotation, 0f);
            strokeWidth = a.getDimension(StyleableIds.FlexibleRatingBar_strokeWidthT, density);
        } finally {
            // Recycling in finally returns the TypedArray even when one of the reads throws.
            a.recycle();
        }
        fillPaint.setStyle(Paint.Style.FILL);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(strokeWidth);
        outlinePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * Stars are square: the height sets their size, or 20 dp when the height is not fixed.
     */
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Any mode but EXACTLY, AT_MOST included, ignores the spec size. Example: 40 px default, 4
        // px top and bottom padding, 5 stars and no side padding give height 48, starSize 40 and a
        // desired width of 200, which resolveSize then fits to the width spec.
        int height = heightMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec)
                : defaultStarSize + getPaddingTop() + getPaddingBottom();
        int starSize = height - getPaddingTop() - getPaddingBottom();
        int width = resolveSize(starSize * getNumStars() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * A star polygon with the given number of points inside a circle of radius r around (cx, cy).
     */
    private void buildStar(float cx, float cy, float r) {
        path.reset();
        int points = Math.max(3, polygonVertices);
        float inner = r * 0.45f;
        // Outer and inner vertices alternate every step, so 2*points steps of PI/points make one
        // full turn. With 5 points that is 10 vertices 36 degrees apart, the inner ones at 45% of
        // r.
        double step = Math.PI / points;
        // Subtracting PI/2 puts the first outer point straight above the centre at rotation 0,
        // because screen y grows downward.
        double start = Math.toRadians(polygonRotation) - Math.PI / 2;
        for (int i = 0; i < points * 2; i++) {
            float radius = (i % 2 == 0) ? r : inner;
            double angle = start + i * step;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int stars = getNumStars();
        if (stars <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // The cell is the smaller of the width per star and the inner height, so stars stay square
        // and fit both ways; cells start at the left padding.
        float size = Math.min((getWidth() - getPaddingLeft() - getPaddingRight()) / (float) stars,
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Shrinking the radius by the stroke width keeps the outline, which is centred on the
        // path, inside its cell.
        float r = size / 2 - strokeWidth;
        boolean pressed = isPressed();
        float rating = getRating();
        for (int i = 0; i < stars; i++) {
            float cx = left + size * i + size / 2;
            float cy = top + size / 2;
            buildStar(cx, cy, r);

            fillPaint.setColor(pressed ? colorFillPressedOff : colorFillOff);
            canvas.drawPath(path, fillPaint);

            // The share is clamped to 0..1. Rating 2.5 gives 1 for stars 0 and 1, 0.5 for star 2
            // (the left half of its cell clipped in) and 0 for the rest.
            float share = Math.max(0f, Math.min(1f, rating - i));
            if (share > 0) {
                // save/restore confines the clip to this on fill, so the outline and later stars
                // are drawn unclipped.
                canvas.save();
                canvas.clipRect(cx - size / 2, top, cx - size / 2 + size * share, top + size);
                fillPaint.setColor(pressed ? colorFillPressedOn : colorFillOn);
                canvas.drawPath(path, fillPaint);
                canvas.restore();
            }

            // Pressed overrides; otherwise any share, even a partial one, gives the on outline.
            outlinePaint.setColor(pressed ? colorOutlinePressed : (share > 0 ? colorOutlineOn : colorOutlineOff));
            canvas.drawPath(path, outlinePaint);
        }
    }
}
