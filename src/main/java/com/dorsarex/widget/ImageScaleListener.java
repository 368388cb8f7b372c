/*
 * Applies pinch zoom to an ImageCroppingView. The start of a pinch sets ZOOM, and each step zooms
 * by its factor about the focus. When the pinch ends, the state returns to NONE and a ZoomAnimator
 * eases any zoom outside the limits back to the nearest limit.
 */
package com.dorsarex.widget;

import android.view.ScaleGestureDetector;

class ImageScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

	final ImageCroppingView view;

	ImageScaleListener(ImageCroppingView view) {
		this.view = view;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		this.view.zoomTo(detector.getScaleFactor(),
				detector.getFocusX(),
				detector.getFocusY(), true);
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		this.view.setState(TouchState.ZOOM);
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		super.onScaleEnd(detector);
		this.view.setState(TouchState.NONE);
		boolean animateToZoomBoundary = false;
		float targetZoom = this.view.currentZoom;
		if (this.view.currentZoom > this.view.maxZoom) {
			targetZoom = this.view.maxZoom;
			animateToZoomBoundary = true;
		} else if (this.view.currentZoom < this.view.minZoom) {
			targetZoom = this.view.minZoom;
			animateToZoomBoundary = true;
		}
		// For example, a pinch ending at zoom 4 with maxZoom 3 animates back to 3 around the view
		// centre, while a zoom within range starts no animation.
		if (animateToZoomBoundary) {
			ZoomAnimator zoomAnimator = new ZoomAnimator(this.view, targetZoom,
					this.view.viewWidth / 2, this.view.viewHeight / 2, true);
			this.view.postCompat(zoomAnimator);
		}
	}
}
