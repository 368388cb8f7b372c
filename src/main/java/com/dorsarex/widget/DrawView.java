/*
 * ImageView whose drawing is replaced by a white ring, sized from the view's width and drawn with
 * an anti-aliased, stroke-only paint.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DrawView extends ImageView {

	private Paint paint = new Paint();

	public DrawView(Context context) {
		super(context);
		paint = new Paint();
		paint.setAntiAlias(true);// 抗锯齿
		paint.setStyle(Paint.Style.STROKE); // 只绘制边框
	}

	public DrawView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DrawView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();
		paint.setAntiAlias(true);// 抗锯齿
		paint.setStyle(Paint.Style.STROKE); // 只绘制边框
	}

	/**
	 * 绘制白色圆环边框
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// The ring's thickness is 2/54 of the width, worked out in integer maths: a width of 100
		// gives 200 / 54 = 3. A width of 108 gives border 4 and radius 54, so the circle is drawn
		// at radius 52 to keep the whole stroke inside the view.
		float border = getWidth()*2/54;
		// The radius is also used as the centre on both axes, so the ring fits a square whose side
		// is the view's width.
		float radius = getWidth()/2;
		paint.setARGB(255, 255, 255, 255);
		paint.setStrokeWidth(border);
		canvas.drawCircle(radius, radius, radius-border/2, paint);
	}
}
