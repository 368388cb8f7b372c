/*
 * A bold status line on a coloured background. setData sets the text, and setBgClr resolves a
 * colour resource ID for the container's background.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;

public class OrderStatusBriefView extends RelativeLayout {

	private View container;
	private TextView statusText;

	public OrderStatusBriefView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with attach true returns this layout itself, so container is the view whose
		// background setBgClr paints.
		container = inflater.inflate(R.layout.layout_lunch_order_status_brief1, this, true);
		statusText = (TextView) container.findViewById(R.id.status);
		statusText.getPaint().setFakeBoldText(true);
	}

	public void setBgClr(int bgClr) {
		container.setBackgroundColor(getResources().getColor(bgClr));
	}
	
	public void setData(String status) {
		statusText.setText(status);		
	}
}
