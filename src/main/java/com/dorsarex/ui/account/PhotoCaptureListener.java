/*
 * Hands the path of a captured photo's URI to the settings screen to start cropping it.
 */
package com.dorsarex.ui.account;

import android.net.Uri;

import com.dorsarex.ui.common2.PhotoCaptureCallback;

class PhotoCaptureListener implements PhotoCaptureCallback {

    final AccountSettingsdActivity activity;

    PhotoCaptureListener(AccountSettingsdActivity cb) {
        this.activity = cb;
    }

    @Override
    public void onPhotoCaptureUrl(Uri uri) {
        activity.startImageCropping(uri.getPath());
    }
}
