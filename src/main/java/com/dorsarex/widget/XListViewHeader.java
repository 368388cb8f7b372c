/*
 * Pull-to-refresh header whose height is driven from outside: setVisiableHeight grows or shrinks
 * the content as the list is pulled. setState switches among normal, ready and loading, rotating
 * or hiding the arrow and changing the hint text. The content starts at zero height inside a
 * bottom-gravity layout, so the arrow and hint come into view from the bottom edge as height is
 * added.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;

public class XListViewHeader extends LinearLayout {
	/**
	 *  header view content, use to adjust the height on state change
	 */
	private LinearLayout headerLayout;
	/**
	 * arrow image view
	 */
	private ImageView arrowView;
	/**
	 * state text view
	 */
	private TextView hintView;
	/**
	 * current state
	 */
	private int state = 0;
	/**
	 *  rotate up animation
	 */
	private Animation rotateUpAnimation;
	/**
	 * rotate down animation
	 */
	private Animation rotateDownAnimation;
	/**
	 * animation duration
	 */
	private final int animationDuration = 180;

	public XListViewHeader(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		// init the view height
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,0);
		// The layout is inflated without a parent, so the zero-height params passed to addView
		// take effect and the header stays hidden until setVisiableHeight is called.
		headerLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		addView(headerLayout, layoutParams);
		this.setGravity(Gravity.BOTTOM);
		// init the arrow view
		arrowView = (ImageView) findViewById(R.id.xlistview_header_arrow);
		hintView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		// init rotate up animation
		rotateUpAnimation = new RotateAnimation(0.0f, -180.0f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		// setFillAfter keeps the arrow at its end angle after the 180 ms run, so it stays flipped
		// until the opposite rotation plays.
		rotateUpAnimation.setDuration(animationDuration);
		rotateUpAnimation.setFillAfter(true);
		rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setDuration(animationDuration);
		rotateDownAnimation.setFillAfter(true);
	}

	/**
	 * Returns the content's laid-out height, which catches up with a setVisiableHeight call only
	 * after the next layout pass.
	 */
	public int getVisiableHeight() {
		return headerLayout.getHeight();
	}

	/**
	 * set the state of listview header
	 * (0 = normal, 1 = ready, 2 = loading)
	 */
	public void setState(int state) {
		// A repeated call with the current state does nothing, so the arrow animation is not
		// restarted.
		if (state == this.state) return ;

		// Loading hides the arrow and stops its animation; every other state shows the arrow.
		if (state == 2) {
			arrowView.clearAnimation();
			arrowView.setVisibility(View.INVISIBLE);
		} else {
			arrowView.setVisibility(View.VISIBLE);
		}
		switch(state){
			case 0:
				// Going from ready to normal rotates the arrow back down. Going from loading to
				// normal only clears the animation, which leaves the arrow unrotated.
				if (this.state == 1) {
					arrowView.startAnimation(rotateDownAnimation);
				}
				if (this.state == 2) {
					arrowView.clearAnimation();
				}
				hintView.setText(R.string.xlistview_header_hint_normal);
				break;
			case 1:
				if (this.state != 1) {
					arrowView.clearAnimation();
					arrowView.startAnimation(rotateUpAnimation);
					hintView.setText(R.string.xlistview_header_hint_ready);
				}
				break;
			case 2:
				hintView.setText(R.string.xlistview_header_hint_loading);
				break;
			default:
		}
		
		// The new state is saved last because the cases above compare against the previous one.
		this.state = state;
	}

	public void setVisiableHeight(int height) {
		// Negative heights are clamped to 0, which hides the content entirely.
		if (height < 0) height = 0;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerLayout
				.getLayoutParams();
		lp.height = height;
		headerLayout.setLayoutParams(lp);
	}
}
