package com.dorsarex.ui.photo.pick;

import java.util.ArrayList;

import com.galleno.imagechooser.a.a_2;
import com.galleno.imagechooser.model.ImageGroup;

/**
 * Receives the loaded albums and shows the current one. The data is cast without checking succ,
 * and a null list leaves the grid unchanged.
 */
class GalleryLoadListener implements a_2 {

    final GalleryPickerActivity activity;

    GalleryLoadListener(GalleryPickerActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void a(boolean succ, String errorInfo, Object data) {
        activity.albums = (ArrayList<ImageGroup>) data;
        activity.showCurrentAlbum();
    }

}
