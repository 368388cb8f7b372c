/*
 * Draws one row of page dots: setCount adds unfocused dots, and setCurrentIndicator picks the
 * single dot that gets the focused image.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorsarex.android.seller.R;

public class ViewIndicator extends LinearLayout {
	
	public ViewIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}
	
	/**
	 * Each dot is a square of indicator_size px. Every dot but the first gets a left margin of the
	 * same size, so each gap equals one dot's width.
	 */
	private View createIndicatorItem(Context context, boolean isFirstItem) {
		ImageView imgView = new ImageView(context);
		int size = this.getResources().getDimensionPixelSize(R.dimen.indicator_size);
		LayoutParams lp = new LayoutParams(size, size);
		if (!isFirstItem) {
			lp.leftMargin = size;
		}
		imgView.setLayoutParams(lp);
		imgView.setImageResource(R.drawable.custom_viewpage_point_unfocused);
		return imgView;
	}
	
	/**
	 * Counts below 1 are ignored. Each call appends dots to the ones already present.
	 */
	public void setCount(int count) {
		if (count < 1) {
			return;
		}
		Context context = getContext();
		for (int i = 0; i < count; ++i) {
			addView(createIndicatorItem(context, i == 0));
		}
	}

	public void setCurrentIndicator(int i) {
		int count = getChildCount();		
		// An out-of-range index leaves every dot unchanged.
		if (i < 0 || i >= count) {
			return;
		}
		for (int j = 0; j < count; ++j) {
			View v = getChildAt(j);
			if (v instanceof ImageView) {
				ImageView img = (ImageView) v;
				img.setImageResource((j==i)?R.drawable.custom_viewpage_point_focused:R.drawable.custom_viewpage_point_unfocused);
			}
		}
	}
}
