/*
 * Feeds every touch on an ImageCroppingView to its scale and gesture detectors, then handles
 * one-finger dragging itself. A down event cancels a running fling and enters DRAG. A move in DRAG
 * translates baseMatrix by the offset since the last point, and an up event returns to NONE. The
 * drag logic is skipped during ZOOM and ANIMATE_ZOOM, and the matrix is reapplied after every
 * event.
 */
package com.dorsarex.widget;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * 处理图片的触摸事件，并把事件转交给缩放与手势检测器
 */
class ImageTouchListener implements View.OnTouchListener {

	final ImageCroppingView view;

	private PointF lastPoint;

	ImageTouchListener(ImageCroppingView view) {
		this.view = view;
		this.lastPoint = new PointF();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		this.view.scaleDetector.onTouchEvent(event);
		this.view.gestureDetector.onTouchEvent(event);
		// 当前触摸点
		PointF point = new PointF(event.getX(), event.getY());
		if (this.view.state == TouchState.NONE
				|| this.view.state == TouchState.DRAG
				|| this.view.state == TouchState.FLING) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// 当用户按下屏幕的时候，lastPoint 赋值为点的位置
				this.lastPoint.set(point);
				if (this.view.callback != null) {
					this.view.callback.cancel();
				}
				this.view.setState(TouchState.DRAG);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				this.view.setState(TouchState.NONE);	// 抬起的时候，触摸状态恢复到原始状态
				break;
			case MotionEvent.ACTION_MOVE:
				// 如果按下屏幕并且在移动，此时，应该对图片进行 “移动” 的操作
				if (this.view.state == TouchState.DRAG) {
					float deltaX = point.x - this.lastPoint.x;
					float deltaY = point.y - lastPoint.y;
					float fixTransX = this.view.computeOffset(deltaX,
							this.view.viewWidth, this.view.getImageWidth());
					float fixTransY = this.view.computeOffset(deltaY,
							this.view.viewHeight, this.view.getImageHeight());
					this.view.baseMatrix.postTranslate(fixTransX, fixTransY);
					this.view.keepInBounds();
					// lastPoint advances only after a handled move, so each move translates by the
					// change since the previous one.
					this.lastPoint.set(point.x, point.y);
				}
				break;
			}

		}

		this.view.setImageMatrix(this.view.baseMatrix);

		// Returning true consumes the down event, so later events of the gesture keep coming to
		// this listener.
		return true;
	}

}
