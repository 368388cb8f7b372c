/*
 * Stacks a ClipImageView under a CropOverlayView, both filling the layout. It gives both the same
 * horizontal padding, 20 dp converted to pixels, so the crop frame and the clipped area line up.
 * getClippedBitmap returns what clipView.clip() cuts out.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

public class ClipImageLayout extends RelativeLayout
{
	private ClipImageView clipView;
	private CropOverlayView maskView;
	private int horizontalPadding = 20;

	public ClipImageLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		clipView = new ClipImageView(context);
		maskView = new CropOverlayView(context);

		android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		this.addView(clipView, lp);
		// Added second, so the overlay is drawn above the image.
		this.addView(maskView, lp);

		// Converts the dp value to pixels; at a density of 3, 20 becomes 60.
		horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalPadding, getResources().getDisplayMetrics());

		clipView.setHorizontalPadding(horizontalPadding);
		maskView.setHorizontalPadding(horizontalPadding);
	}

	public Bitmap getClippedBitmap()
	{
		return clipView.clip();
	}

	public void setHorizontalPadding(int mHorizontalPadding)
	{
		this.horizontalPadding = mHorizontalPadding;
	}

	public void setImageBitmap(Bitmap bitmap)
	{
		clipView.setImageBitmap(bitmap);
	}
}
