/*
 * Single-method callback that PhotoPicker stores for the camera path.
 */
package com.dorsarex.ui.common2;

import android.net.Uri;

/**
 * Receives the file URI of a photo taken with the camera from PhotoPicker.
 */
public interface PhotoCaptureCallback {

    void onPhotoCaptureUrl(Uri uri);
}
