/*
 * Gets the result of LoadImageGroupsTask and passes it to GalleryPickerActivity. The data object
 * is cast to the album list and stored on the activity, which then shows its current album.
 */
package com.dorsarex.ui.photo.pick;

import java.util.ArrayList;

import com.galleno.imagechooser.listener.ResultListener;
import com.galleno.imagechooser.model.ImageGroup;

class GalleryLoadListener implements ResultListener {

    final GalleryPickerActivity activity;

    GalleryLoadListener(GalleryPickerActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(boolean succ, String errorInfo, Object data) {
        activity.albums = (ArrayList<ImageGroup>) data;
        activity.showCurrentAlbum();
    }

}
