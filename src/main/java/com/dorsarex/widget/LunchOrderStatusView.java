/*
 * Shows the current status, two action texts and a dispatch-timeout text from an inflated layout.
 * Only the constructor touches these views: it looks them up once and renders the status and both
 * action texts in synthetic bold.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;

public class LunchOrderStatusView extends RelativeLayout {

	private TextView currentStatus;
	private TextView actionLeft;
	private TextView actionRight;
	private TextView dispatchTimeout;

	public LunchOrderStatusView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		View v = LayoutInflater.from(context).inflate(
				R.layout.layout_lunch_order_status, this, true);

		currentStatus = (TextView) v.findViewById(R.id.current_status);
		actionLeft = (TextView) v.findViewById(R.id.action_left);
		actionRight = (TextView) v.findViewById(R.id.action_right);
		dispatchTimeout = (TextView) v.findViewById(R.id.dispatch_timeout);

		// Fake bold thickens glyphs through the Paint rather than switching typeface, so it works
		// even when the font has no bold face; the dispatch-timeout text keeps normal weight.
		currentStatus.getPaint().setFakeBoldText(true);
		actionLeft.getPaint().setFakeBoldText(true);
		actionRight.getPaint().setFakeBoldText(true);
	}

}
