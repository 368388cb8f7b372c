/*
 * Writes bitmaps into the shared media store, and holds the path of the current camera output in a
 * static field.
 */
package com.dorsarex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

/**
 * Pictures leaving the app for the gallery, and the file the camera is writing.
 */
public class ImageSaver {

    /** name of the file the camera writes, in the external cache (see ImageEditActivity) */
    public static String lastImagePath = "";

    /**
     * Adds the bitmap to the system gallery; false when the media store refuses it.
     */
    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap) {
        String title = "dorsarex_" + System.currentTimeMillis();
        // The title doubles as the description; insertImage returns the new entry's Uri as text,
        // or null on failure.
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, title);
        return uri != null;
    }
}
