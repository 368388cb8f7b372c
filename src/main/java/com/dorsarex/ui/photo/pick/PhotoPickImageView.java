/*
 * A square, checkable grid cell. It measures itself as tall as it is wide. When checked, it shows
 * a shared selection drawable both as its background and drawn over the image. A grid in
 * multi-choice mode sets its state through setChecked.
 */
package com.dorsarex.ui.photo.pick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

import com.dorsarex.android.seller.R;

public class PhotoPickImageView extends ImageView implements Checkable {

	private boolean checked;

	private Drawable currentDrawable;

	/**
	 * Static and reassigned by every constructor, so all cells share the most recently loaded
	 * drawable.
	 */
	static Drawable selectedDrawable;

	public PhotoPickImageView(Context context) {
		super(context);
		selectedDrawable = context.getResources().getDrawable(
							   R.drawable.grid_selected);
	}

	public PhotoPickImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		selectedDrawable = context.getResources().getDrawable(
							   R.drawable.grid_selected);
	}

	public PhotoPickImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		selectedDrawable = context.getResources().getDrawable(
							   R.drawable.grid_selected);
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (currentDrawable != null) {
			currentDrawable.draw(canvas);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width comes from the parent's spec and is reused as an exact spec for both sides; a
		// 240 px column gives a 240 by 240 cell.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
							 getDefaultSize(0, heightMeasureSpec));
		int childWidthSize = getMeasuredWidth();
		getMeasuredHeight();
		// 高度和宽度一样
		widthMeasureSpec = heightMeasureSpec = MeasureSpec.makeMeasureSpec(
				childWidthSize, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void setChecked(boolean checked) {
		// Only a real change of state updates the drawable, so repeated calls with the same value
		// do nothing.
		if (checked != this.checked) {
			this.checked = checked;
			// Setting the same drawable as the background and drawing it in onDraw puts it both
			// behind the image and on top of it.
			currentDrawable = this.checked ? selectedDrawable : null;
			setBackgroundDrawable(currentDrawable);
		}
	}

	@Override
	public void toggle() {
		checked = !checked;
	}
}
