/*
 * Derives a power-of-two subsample from the picture's bounds before decoding, so large photos are
 * decoded at reduced size. sampleSize serves both decode paths: decodeFileSafe retries with
 * coarser samples on out-of-memory, and decodeAndCompress can rescale exactly. saveJpeg writes a
 * result.
 */
package com.dorsarex.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.dorsarex.analytics.tracking.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Decoding pictures at a size fit for upload or display, and writing them as JPEG.
 */
public class BitmapUtil {

    private static final String TAG = "BitmapUtil";

    /** longest side in px of a picture prepared for upload */
    private static final int UPLOAD_MAX_SIDE = 1280;

    /**
     * Quality on the 0 to 100 scale of Bitmap.compress.
     */
    private static final int JPEG_QUALITY = 85;

    public static DisplayMetrics getScreenMetrics(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * The picture subsampled by powers of two to about 1280 x 1280 px.
     */
    public static Bitmap loadCompressedBitmap(String path) {
        // Subsampling only, so the aspect ratio is kept, and each side stays at least 1280 px when
        // both source sides are.
        return decodeAndCompress(path, UPLOAD_MAX_SIDE, UPLOAD_MAX_SIDE, false);
    }

    /**
     * Decodes at the size for upload; when memory runs out, at half that size again and again.
     */
    public static Bitmap decodeFileSafe(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(path, UPLOAD_MAX_SIDE, UPLOAD_MAX_SIDE);
        while (true) {
            try {
                // Returns null, without retrying, when the file cannot be decoded; only
                // OutOfMemoryError loops.
                return BitmapFactory.decodeFile(path, options);
            } catch (OutOfMemoryError e) {
                Logger.error(TAG, "decodeFileSafe: out of memory at inSampleSize " + options.inSampleSize);
                // Each retry halves both sides again: sample 2 becomes 4, so 2000 x 1500 becomes
                // 1000 x 750.
                options.inSampleSize *= 2;
            }
        }
    }

    /**
     * Decodes the picture subsampled to about width x height; with exact it is then scaled to
     * exactly that size.
     */
    public static Bitmap decodeAndCompress(String path, int width, int height, boolean exact) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(path, width, height);
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null && exact) {
            // Stretches to exactly width x height, so the aspect ratio changes when it differs
            // from the source's.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
            // createScaledBitmap may return the same bitmap when the sizes match; recycling it
            // then would free the result.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        return bitmap;
    }

    /**
     * The largest power of two that keeps the decoded picture at least width x height (or its
     * whole size when smaller).
     */
    private static int sampleSize(String path, int width, int height) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // A bounds-only decode allocates no pixels; an unreadable file yields sample 1.
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        // For 4000 x 3000 with target 1280, sample 2 passes (2000 x 1500) and sample 4 fails since
        // 1000 < 1280, so the result is 2.
        while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }

    public static void saveJpeg(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        // Creates missing parent folders; if that fails, opening the stream throws and the error
        // is logged.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            out.flush();
        } catch (IOException e) {
            Logger.error(TAG, "saveJpeg " + path, e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static void recycleBitmap(Bitmap bitmap) {
        // Accepts null and already recycled bitmaps, doing nothing for them.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
