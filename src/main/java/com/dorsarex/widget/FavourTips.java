/*
 * Round badge drawn by hand: a filled white circle with a filled red circle one dp smaller on top,
 * leaving a thin white rim. The badge is centred in the view and sized from its width.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dorsarex.android.seller.R;
import com.dorsarex.util.ContextTools;

public class FavourTips extends LinearLayout{
	
	private Paint paint = new Paint();
	
    private Context context = null;
	
	private int redColor = 0;
	private int whiteColor = 0;
	
	public FavourTips(Context context){
		this(context, null, 0);
	}
	
	public FavourTips(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FavourTips(Context context, AttributeSet attrs, int defStyle) {
		super(context,attrs,defStyle);
		this.context= context;
		//设置抗锯齿
		paint.setAntiAlias(true);
		// Both colours are resolved once at construction, so onDraw does no resource lookups.
		redColor = this.context.getResources().getColor(R.color.ms_red);		
		whiteColor = this.context.getResources().getColor(R.color.ms_white0);
	}
	
	@Override
	protected void onDraw(Canvas canvas){
		paint.setColor(whiteColor);
		// The radius comes from the width only, so a view taller or shorter than it is wide still
		// gets a circle sized by its width. The red circle's radius is half the width minus one dp
		// as converted by ContextTools.dpToPx.
		canvas.drawCircle(getWidth()/2, getHeight()/2,getWidth()/2, paint);
		paint.setColor(redColor);
		canvas.drawCircle(getWidth()/2, getHeight()/2,getWidth()/2 - ContextTools.dpToPx(context, 1), paint);		
	}
}
