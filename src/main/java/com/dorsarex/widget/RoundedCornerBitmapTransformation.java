/*
 * A Picasso transformation that redraws a bitmap with rounded corners, inset by a margin, into a
 * new transparent ARGB bitmap the same size as the source.
 */
package com.dorsarex.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public class RoundedCornerBitmapTransformation implements com.squareup.picasso.Transformation {

    private final int cornerRadius;

    private final int margin;

    public RoundedCornerBitmapTransformation(int cornerRadius, int margin) {
        this.cornerRadius = cornerRadius;
        this.margin = margin;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The shader paints each source pixel at the same coordinates, so the rounded shape shows
        // the matching part of the image. CLAMP repeats edge pixels if the shape reaches past the
        // bitmap.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        // Pixels inside the margin stay transparent. Margin 4 on a 100 by 80 bitmap draws from 4,4
        // to 96,76, rounded by cornerRadius.
        canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin), cornerRadius, cornerRadius, paint);

        if (source != output) {
            // A new bitmap is always created above, so the source is released, as Picasso's
            // Transformation contract expects when a different bitmap is returned.
            source.recycle();
        }

        return output;
    }

    @Override
    public String key() {
        // Picasso uses this string in its cache key for the transformed image.
        return "rounded";
    }
}
