/*
 * Hands the picker its callbacks and limit through static fields before starting
 * PhotoPickForwordActivity, so only one pick can be pending at a time; a second start overwrites
 * the first one's callbacks.
 */
package com.dorsarex.ui.common2;

import android.app.Activity;
import android.content.Intent;

import com.dorsarex.ui.photo.pick.PhotoPickForwordActivity;

/**
 * Starts the photo picker (gallery grid with a camera cell). PhotoPickForwordActivity reads the
 * callbacks and the limit below, hands it the result and clears the callbacks.
 */
public class PhotoPicker {

    public static PhotoCaptureCallback captureCallback;
    public static PhotoUrlsCallback urlsCallback;
    public static int maxCount = Integer.MAX_VALUE;

    /**
     * Picks without a limit on the number of photos.
     */
    public static void startPicker(Activity activity, PhotoCaptureCallback capture, PhotoUrlsCallback urls) {
        startPicker(activity, Integer.MAX_VALUE, capture, urls);
    }

    public static void startPicker(Activity activity, int max, PhotoCaptureCallback capture, PhotoUrlsCallback urls) {
        captureCallback = capture;
        urlsCallback = urls;
        // These are set before startActivity, so the new activity reads the values from this call.
        maxCount = max;
        activity.startActivity(new Intent(activity, PhotoPickForwordActivity.class));
    }
}
