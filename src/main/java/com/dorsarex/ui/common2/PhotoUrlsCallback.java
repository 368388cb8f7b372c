/*
 * Single-method callback that PhotoPicker stores for gallery selections.
 */
package com.dorsarex.ui.common2;

import android.net.Uri;

/**
 * Receives the content URIs of the photos picked from the gallery through PhotoPicker.
 */
public interface PhotoUrlsCallback {

    void onPhotoUrls(Uri[] uris);
}
