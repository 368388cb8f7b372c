/*
 * Posted by showCurrentAlbum to move the grid back to its first cell after the album changes.
 */
package com.dorsarex.ui.photo.pick;

class GridScrollToTopRunnable implements Runnable {
    
    final GalleryPickerActivity activity;
    
    GridScrollToTopRunnable(GalleryPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.gridView.setSelection(0);
    }

}
