/*
 * Animates an ImageCroppingView from its current zoom to a target zoom over 500 ms with
 * ease-in-out timing, while sliding the focus point toward the view centre. The constructor sets
 * ANIMATE_ZOOM, converts the focus to drawable coordinates and records where the focus starts on
 * screen. Each run applies one frame to baseMatrix, recentres the image and reposts itself until
 * progress reaches 1, then restores NONE.
 */
package com.dorsarex.widget;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

class ZoomAnimator implements Runnable {

	final ImageCroppingView view;
	private AccelerateDecelerateInterpolator interpolator;
	private long startTime;

	private float startZoom;
	private float targetZoom;
	private boolean scaleGesture;
	private PointF targetPoint;
	private PointF startPoint;

	private float focusX;
	private float focusY;

	ZoomAnimator(ImageCroppingView theView, final float targetZoom,
			final float focusX, final float focusY, final boolean scaleGesture) {
		this.view = theView;
		interpolator = new AccelerateDecelerateInterpolator();
		this.view.setState(TouchState.ANIMATE_ZOOM);
		startTime = System.currentTimeMillis();

		this.startZoom = this.view.currentZoom;
		this.targetZoom = targetZoom;
		this.scaleGesture = scaleGesture;

		final PointF pointF = this.view.viewToDrawable(focusX, focusY, false);

		this.focusX = pointF.x;
		this.focusY = pointF.y;

		this.startPoint = this.view.drawableToView(this.focusX, this.focusY);
		this.targetPoint = new PointF(this.view.viewWidth / 2,
				this.view.viewHeight / 2);
	}

	private float currentProgress() {
		final long currentTime = System.currentTimeMillis();
		// 动画时长为 500 毫秒
		float progress = Math.min(1f, (currentTime - startTime) / 500f);
		progress = interpolator.getInterpolation(progress);
		return progress;
	}

	private void applyFrame(final float interpolator) {
		final float x = this.startPoint.x
				+ (this.targetPoint.x - this.startPoint.x) * interpolator;
		final float y = this.startPoint.y
				+ (this.targetPoint.y - this.startPoint.y) * interpolator;
		// The focus is projected again after the zoom, so the translation moves it exactly onto
		// the interpolated point.
		PointF point = this.view.drawableToView(this.focusX, this.focusY);
		this.view.baseMatrix.postTranslate(x - point.x, y - point.y);
	}

	/**
	 * zoomTo takes a relative factor, so the wanted absolute zoom is divided by the current one.
	 * For example, start 1, target 3 and progress 0.5 want a zoom of 2, and at a current zoom of
	 * 1.5 the factor is about 1.33.
	 */
	private float computeZoom(final float progress) {
		return (this.startZoom + (this.targetZoom - this.startZoom) * progress)
				/ this.view.currentZoom;
	}

	@Override
	public void run() {
		float progress = currentProgress();

		float delta = computeZoom(progress);
		this.view.zoomTo(delta, this.focusX, this.focusY, this.scaleGesture);
		applyFrame(progress);
		this.view.centerImage();
		this.view.setImageMatrix(this.view.baseMatrix);

		if (progress < 1f) {
			this.view.postCompat(this);
		} else {
			this.view.setState(TouchState.NONE);
			this.view.invalidate();
		}

	}

}
