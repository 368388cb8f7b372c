/*
 * Carries an ImageCroppingView's image along a fling by driving a Scroller and translating
 * baseMatrix each frame. The constructor sets FLING, reads the current translation and limits the
 * scroll range. run applies each frame's change and reposts itself until the scroller finishes,
 * and cancel stops it early and resets the state to NONE.
 */
package com.dorsarex.widget;

import android.graphics.Matrix;
import android.widget.Scroller;

class FlingAnimator implements Runnable {

	final ImageCroppingView view;
	Scroller scroller;
	int lastX, lastY;

	FlingAnimator(ImageCroppingView view, int velocityX, int velocityY) {
		this.view = view;
		// 动画开启之后，状态变成 TouchState.FLING
		this.view.setState(TouchState.FLING);

		this.scroller = new Scroller(this.view.context);
		// 从 baseMatrix 里面得到具体的X，Y坐标
		this.view.baseMatrix.getValues(this.view.matrixValues);

		final int startX = (int) this.view.matrixValues[Matrix.MTRANS_X];
		final int startY = (int) this.view.matrixValues[Matrix.MTRANS_Y];

		int minX, maxX, minY, maxY;

		// For example, an image 1200 wide in a 1000-wide view gives minX -200 and maxX 0, while an
		// image no wider than the view is pinned at startX.
		if (this.view.getImageWidth() > this.view.viewWidth) {
			minX = this.view.viewWidth - (int) this.view.getImageWidth();
			maxX = 0;
		} else {
			maxX = minX = startX;
		}

		if (this.view.getImageHeight() > this.view.viewHeight) {
			minY = this.view.viewHeight - (int) this.view.getImageHeight();
			maxY = 0;
		} else {
			maxY = minY = startY;
		}

		this.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX,
				minY, maxY);
		this.lastX = startX;
		this.lastY = startY;
	}

	public void cancel() {
		if (this.scroller != null) {
			this.view.setState(TouchState.NONE);
			this.scroller.forceFinished(true);
		}
	}

	/*
	 * Allow fling animation to called once more in the next frame.
	 */
	@Override
	public void run() {
		if (this.scroller.isFinished()) {
			// Animation ends
			this.scroller = null;
			return;
		}

		if (this.scroller.computeScrollOffset()) {
			final int newX = this.scroller.getCurrX();
			final int newY = this.scroller.getCurrY();
			// Only the change since the previous frame is posted, because baseMatrix already
			// contains the earlier steps.
			final int transX = newX - this.lastX;
			final int transY = newY - this.lastY;
			this.lastX = newX;
			this.lastY = newY;
			this.view.baseMatrix.postTranslate(transX, transY);
			this.view.keepInBounds();
			this.view.setImageMatrix(this.view.baseMatrix);
			this.view.postCompat(this);
		}
	}
}
