/*
 * Takes the first URI from a photo pick, resolves it to a file path through the application, and
 * starts cropping. An empty array does nothing, and any extra URIs are ignored.
 */
package com.dorsarex.ui.account;

import android.net.Uri;

import com.dorsarex.app.DorsarexSellerApp;
import com.dorsarex.ui.common2.PhotoUrlsCallback;

class PhotoUrlsListener implements PhotoUrlsCallback {

    final AccountSettingsdActivity activity;

    PhotoUrlsListener(AccountSettingsdActivity cb) {
        this.activity = cb;
    }

    @Override
    public void onPhotoUrls(Uri[] uris) {
        int photoCount = uris.length;

        DorsarexSellerApp app = (DorsarexSellerApp)activity.getApplication();
        if (photoCount > 0) {
            String photoPath = app.getFilePathFromUri(uris[0]);
            activity.startImageCropping(photoPath);
        }
    }

}
