/*
 * Relay between PhotoPicker and GalleryPickerActivity. On first creation it launches the
 * multiple-pick action with PhotoPicker.maxCount as the limit. When request 1 comes back, it
 * passes the URIs to PhotoPicker's static callbacks, clears them and finishes. Result 1010 carries
 * one captured URI and 1011 an array of picked URIs; any other result, a cancel included, only
 * finishes.
 */
package com.dorsarex.ui.photo.pick;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.dorsarex.ui.BaseActivity;
import com.dorsarex.ui.common2.PhotoPicker;

/**
 * Encapsulate the logic for Gallery and Camera, launch pick activity
 *
 */
public class PhotoPickForwordActivity extends BaseActivity {

    private Intent pickIntent = new Intent("com.dorsarex.seller.intent.action.MULTIPLE_PICK");

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == 1010) {
                if (PhotoPicker.captureCallback != null) {
                    Uri url = data.getParcelableExtra("com.dorsarex.seller.intent.extra.DATA");
                    PhotoPicker.captureCallback.onPhotoCaptureUrl(url);
                }
            } else if (resultCode == 1011) {
                if (PhotoPicker.urlsCallback != null) {
                    // The array extra comes back typed as Parcelable[], so each element is cast to
                    // Uri separately; casting the whole array to Uri[] would throw
                    // ClassCastException.
                    Parcelable[] urls = data.getParcelableArrayExtra("com.dorsarex.seller.intent.extra.DATA");
                    Uri[] uuus = new Uri[urls.length];
                    for (int i = 0; i < urls.length; i++) {
                        uuus[i] = (Uri) urls[i];
                    }
                    PhotoPicker.urlsCallback.onPhotoUrls(uuus);
                }
            }
            // Clearing the static callbacks means each pick delivers at most once; PhotoPicker has
            // to set them again before the next launch.
            finish();
            PhotoPicker.urlsCallback = null;
            PhotoPicker.captureCallback = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pickIntent.putExtra("maxSelectedNum", PhotoPicker.maxCount);
        // Launched only without saved state, so a recreated activity does not open a second picker
        // while the first result is still pending.
        if (savedInstanceState == null) {
            startActivityForResult(pickIntent, 1);
        }
    }
}
