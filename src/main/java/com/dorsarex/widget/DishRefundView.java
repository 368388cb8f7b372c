/*
 * Shows a dish name beside its refund amount, both drawn in fake bold. The constructor inflates
 * layout_lunch_dish_refund into this view and keeps the two text views for setData.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;

public class DishRefundView extends RelativeLayout {
	
	private TextView nameView;
	private TextView refundView;
	
	public DishRefundView(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.layout_lunch_dish_refund, this, true);
		nameView = (TextView) view.findViewById(R.id.name);
		refundView = (TextView) view.findViewById(R.id.refund_amount);
		// Fake bold thickens the stroke on each text view's paint, so no bold typeface is needed.
		nameView.getPaint().setFakeBoldText(true);
		refundView.getPaint().setFakeBoldText(true);
	}
	
	public void setData(String name, String refund) {
		nameView.setText(name);
		refundView.setText(refund);
	}
	
}
