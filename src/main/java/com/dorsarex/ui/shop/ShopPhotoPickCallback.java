/*
 * Takes the photos the user picked and opens the image editor on the file path of the first one;
 * extra URIs are ignored and an empty array does nothing.
 */
package com.dorsarex.ui.shop;

import android.net.Uri;

import com.dorsarex.ui.common2.PhotoUrlsCallback;

/*
* 选取照片后的回调
* */
class ShopPhotoPickCallback implements PhotoUrlsCallback{

    final ShopSettingsActivity activity;

    ShopPhotoPickCallback(ShopSettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPhotoUrls(Uri[] uris) {
        if (uris.length >= 1) {
            activity.openImageEditor(activity.getRealPathFromURI(uris[0]));
        }
    }
}
