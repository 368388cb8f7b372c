/*
 * Title bar that runs its parent class's onInitLayout on the given layout and then adds one
 * clickable text view, aligned right and slightly shorter than the bar.
 */
package com.dorsarex.baseui;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TitleBar4 extends TitleBarView {
	
	private TextView titleView;

	public TitleBar4(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * titleView is only created in onInitLayout, so calling this before that has run throws
	 * NullPointerException. The id is a string resource id.
	 */
	public void setTitleAndListener(int id, View.OnClickListener listener) {
		titleView.setText(id);
		titleView.setOnClickListener(listener);
	}

	@Override
	protected void onInitLayout(Context context, RelativeLayout view) {
		super.onInitLayout(context, view);
		
		Resources res = context.getResources();

		titleView = new MSTextView(context);
		titleView.setTextColor(getResources().getColorStateList(ColorRes.ms_green));
		// The size is given in sp, so the title follows the user's font scale setting.
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
		titleView.setGravity(Gravity.CENTER_VERTICAL);
		titleView.setBackgroundResource(DrawableRes.row_pressed);
		int padding_13 = res.getDimensionPixelSize(DimenRes._13dp);
		titleView.setPadding(padding_13, 0, padding_13, 0);
		
		int titleBarHeight = res.getDimensionPixelSize(DimenRes.action_bar_height);
		int padding_67 = res.getDimensionPixelSize(DimenRes.view_height_0_67dp);
		// Example: a 144 px bar minus a 2 px view_height_0_67dp gives a title view 142 px tall.
		int titleBarHeightRight = titleBarHeight - padding_67;
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, titleBarHeightRight);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		titleView.setLayoutParams(lp);
		
		view.addView(titleView);
	}
}
