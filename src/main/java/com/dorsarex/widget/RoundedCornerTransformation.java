/*
 * A package-private Picasso transformation that clips a bitmap to a rounded rectangle inset by
 * margin on every side. It draws into a new bitmap the size of the source, so the corners and
 * margin come out transparent.
 */
package com.dorsarex.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

class RoundedCornerTransformation implements com.squareup.picasso.Transformation {

    private final int cornerRadius;

    private final int margin;

    public RoundedCornerTransformation(int cornerRadius, int margin) {
        this.cornerRadius = cornerRadius;
        this.margin = margin;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Drawing with a bitmap shader maps the source pixels straight onto the shape; CLAMP
        // stretches edge pixels wherever the shape reaches past the image.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        // Example: radius 10 and margin 0 on a 60 by 60 bitmap keeps the whole image and rounds
        // each corner by 10 pixels.
        canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin), cornerRadius, cornerRadius, paint);

        if (source != output) {
            // The output is always a fresh bitmap, so the source is released as Picasso expects.
            source.recycle();
        }

        return output;
    }

    @Override
    public String key() {
        // Picasso includes this string in the cache key of the transformed result.
        return "rounded";
    }

}
