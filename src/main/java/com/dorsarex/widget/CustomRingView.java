/*
 * Draws a filled circle in a ring color over a slightly larger circle in a background color. This
 * leaves a 2-pixel band of the background color around the edge. Both colors default to resource
 * colors in the two- and three-argument constructors and can be replaced with setColors.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dorsarex.android.seller.R;

public class CustomRingView extends View {
	// paint to draw circle
	private Paint paint = new Paint();
	private Context context = null;
	
	private int backgroundColor;
	private int ringColor;

	public CustomRingView(Context context) {
		// This constructor skips the color setup, so both colors stay 0, which is fully
		// transparent, until setColors is called.
		super(context);
	}
	
	public CustomRingView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomRingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;	
		
		paint.setAntiAlias(true);
		backgroundColor = this.context.getResources().getColor(R.color.ms_white0);
		ringColor = this.context.getResources().getColor(R.color.ms_dark_green);
	}	
	
	public void setColors(int backgroundColor, int ringColor) {
		this.backgroundColor = backgroundColor;
		// The new colors are used the next time onDraw runs.
		this.ringColor = ringColor;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(backgroundColor);
		// The radius comes from the width alone, so the circle fits only when the width is no
		// larger than the height. A width of 40, for example, gives radii 20 and 18.
		canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, paint);
		paint.setColor(ringColor);
		canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 - 2, paint);
	}
}
