/*
 * Frame-by-frame zoom. Each run scales the view's shared scaleMatrix, calls checkBorder, shows the
 * matrix, and reposts itself every 16 ms until the target is passed.
 */
package com.dorsarex.widget;

/**
 * Zooms a ClipImageView to targetScale around (focusX, focusY) in steps of 7% a frame, then lands
 * exactly on the target and lets a new double tap start.
 */
class ZoomAnimationRunnable implements Runnable {

    final ClipImageView view;
    private final float targetScale;
    private final float focusX;
    private final float focusY;
    private final float step;

    ZoomAnimationRunnable(ClipImageView view, float targetScale, float focusX, float focusY) {
        this.view = view;
        this.targetScale = targetScale;
        this.focusX = focusX;
        this.focusY = focusY;
        // The direction is fixed once here; a start scale equal to the target also picks 0.93.
        this.step = view.getScale() < targetScale ? 1.07f : 0.93f;
    }

    @Override
    public void run() {
        view.scaleMatrix.postScale(step, step, focusX, focusY);
        view.checkBorder();
        view.setImageMatrix(view.scaleMatrix);

        float scale = view.getScale();
        if ((step > 1f && scale < targetScale) || (step < 1f && scale > targetScale)) {
            view.postDelayed(this, 16);
        } else {
            // Corrects the overshoot: going from 1.0 to 2.0, eleven frames reach about 2.105, so
            // last is about 0.95.
            float last = targetScale / scale;
            view.scaleMatrix.postScale(last, last, focusX, focusY);
            view.checkBorder();
            view.setImageMatrix(view.scaleMatrix);
            // Cleared only here, after the final frame.
            view.isAutoScaling = false;
        }
    }
}
