/*
 * Draws a dotted horizontal line as single points spaced dotSpacing pixels apart, one pixel below
 * the top edge.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dorsarex.android.seller.R;

public class DotSeparationLine extends View {

	private Paint paint =  new Paint();
	private int dotSpacing = 8;
	
	public DotSeparationLine(Context context) {
		super(context);
	}
	
	public DotSeparationLine(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		// Stroke width and colour are set only in this constructor, after the three-argument one
		// has run.
		paint.setStrokeWidth(3f);
		
		paint.setColor(context.getResources().getColor(R.color.ms_dot_line_gray));
	}

	public DotSeparationLine(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs,defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Integer division drops any leftover width: a view 100px wide with spacing 8 gets 12
		// dots, at x = 0, 8, …, 88.
		int dotCount = getWidth()/dotSpacing;
		for(int i = 0;i<dotCount;i++){
			canvas.drawPoint(i*dotSpacing,1, paint);
		} 
	}
}
