/*
 * Turns gestures detected on an ImageCroppingView into actions on it. A double tap toggles between
 * min and max zoom, a fling starts a FlingAnimator, and long press and single tap become the
 * view's long click and click.
 */
package com.dorsarex.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ImageGestureListener extends GestureDetector.SimpleOnGestureListener {

	final ImageCroppingView view;

	ImageGestureListener(ImageCroppingView view) {
		this.view = view;
	}

	@Override
	public boolean onDoubleTap(final MotionEvent e) {
		boolean handled = false;
		// Double taps are ignored during any drag, zoom, fling or animation. At exactly minZoom
		// the target is maxZoom, and at any other zoom it is minZoom.
		if (this.view.state == TouchState.NONE) {
			final float targetZoom = (this.view.currentZoom == this.view.minZoom) ? this.view.maxZoom
					: this.view.minZoom;
			final ZoomAnimator zoomAnimator = new ZoomAnimator(this.view,
					targetZoom, e.getX(), e.getY(), false);
			this.view.postCompat(zoomAnimator);
			handled = true;
		}
		return handled;
	}

	@Override
	public boolean onFling(final MotionEvent e1, final MotionEvent e2,
			final float velocityX, final float velocityY) {

		// The previous fling is cancelled first, so only one animator moves the matrix.
		if (this.view.callback != null) {
			this.view.callback.cancel();
		}

		this.view.callback = new FlingAnimator(this.view, (int) velocityX,
				(int) velocityY);
		this.view.postCompat(this.view.callback);

		return super.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public void onLongPress(final MotionEvent e) {
		this.view.performLongClick();
	}

	@Override
	public boolean onSingleTapConfirmed(final MotionEvent e) {
		return this.view.performClick();
	}
}
