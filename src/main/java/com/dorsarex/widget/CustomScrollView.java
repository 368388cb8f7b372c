/*
 * Adds an elastic overscroll to a ScrollView's first child. onLayout saves the child's laid-out
 * bounds, and dispatchTouchEvent drags the child past the top or bottom edge by half the finger's
 * movement. On release it animates the child back to the saved bounds. Every touch event is still
 * passed to ScrollView so that normal scrolling keeps working.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
	private View contentView;
	private Rect originalBounds = new Rect();
	private float touchStartY;
	private boolean wasAtTop = false;
	private boolean wasAtBottom = false;
	private boolean moved = false;

	public CustomScrollView(Context context) {
		super(context);
	}

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	private boolean isAtTop() {
		// Content shorter than the visible height also counts as at the top, so short content can
		// be pulled in both directions.
		return getScrollY() == 0 || (contentView.getHeight() < getHeight() + getScrollY());
	}
	
	private boolean isAtBottom() {
		return (contentView.getHeight()) <= getHeight() + getScrollY();
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Without a child found at inflation, the view behaves like a plain ScrollView.
		if (contentView == null) 
			return super.dispatchTouchEvent(event);
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:		
			wasAtTop = isAtTop();
			wasAtBottom = isAtBottom();
			touchStartY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			if(moved) {						
				// The animation runs from the displaced top back to the saved top over 300 ms,
				// while the layout call below puts the child back in place at once.
				TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, contentView.getTop(), originalBounds.top);
				translateAnimation.setDuration(300);
				contentView.startAnimation(translateAnimation);
				contentView.layout(originalBounds.left, originalBounds.top, originalBounds.right, originalBounds.bottom);
				wasAtTop = false;
				wasAtBottom = false;
				moved = false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if(wasAtTop || wasAtBottom) {
				int yOffset = (int)(event.getY() - touchStartY); 
				// The child moves only when the drag pulls away from the edge, meaning down at the
				// top or up at the bottom, or either way when both hold. For example, a 60-pixel
				// pull down at the top shifts the child 30 pixels.
				if(wasAtTop && yOffset > 0 || wasAtBottom && yOffset < 0 || wasAtBottom && wasAtTop) {
					yOffset = (int)(yOffset * 0.5f);
					contentView.layout(originalBounds.left, originalBounds.top+yOffset, originalBounds.right, originalBounds.bottom+yOffset);			
					moved = true;
				}
			} else {
				// While the drag is not at an edge, the start point keeps moving with the finger,
				// so the offset counts only from the moment an edge is reached.
				touchStartY = event.getY();
				wasAtTop = isAtTop();
				wasAtBottom = isAtBottom();
			}
			break;
		}
		return super.dispatchTouchEvent(event);
	}
	
	@Override
	protected void onFinishInflate() {
		// Only children inflated from XML are picked up here, and only the first one is used.
		if (getChildCount() > 0) 
			contentView = getChildAt(0);		
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// The bounds are refreshed on each layout pass, so the release always returns the child to
		// its latest laid-out position.
		if (contentView != null) 
			originalBounds.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
	}
}
