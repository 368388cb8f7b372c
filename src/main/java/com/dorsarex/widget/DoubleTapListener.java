/*
 * Double-tap handler for ClipImageView that posts a zoom animation centred on the tap point. It
 * zooms in to doubleTapScale when the current scale is below it, and otherwise back to initScale.
 */
package com.dorsarex.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    final ClipImageView zoomImage;

    DoubleTapListener(ClipImageView clipImageView) {
        this.zoomImage = clipImageView;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        // isAutoScaling stops a second zoom from being posted while one is pending; this class
        // only ever sets it to true.
        if (!this.zoomImage.isAutoScaling) {
            float x = event.getX();
            float y = event.getY();
            if (this.zoomImage.getScale() < ClipImageView.doubleTapScale) {
                this.zoomImage.postDelayed(new ZoomAnimationRunnable(this.zoomImage, ClipImageView.doubleTapScale, x, y), 16);
                this.zoomImage.isAutoScaling = true;
            } else {
                this.zoomImage.postDelayed(new ZoomAnimationRunnable(this.zoomImage, this.zoomImage.initScale, x, y), 16);
                this.zoomImage.isAutoScaling = true;
            }
        }
        // Returns true whether or not a zoom starts, so every double tap is consumed.
        return true;
    }
}
