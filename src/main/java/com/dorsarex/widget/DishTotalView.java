/*
 * Shows a label beside a total, both drawn in fake bold. The constructor inflates
 * layout_lunch_dish_total into this view and keeps the two text views for setData.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;

public class DishTotalView extends RelativeLayout {
	
	private TextView nameView;
	private TextView totalView;
	
	public DishTotalView(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.layout_lunch_dish_total, this, true);
		nameView = (TextView) view.findViewById(R.id.name);
		totalView = (TextView) view.findViewById(R.id.total);
		// Fake bold thickens the stroke on each text view's paint, so no bold typeface is needed.
		nameView.getPaint().setFakeBoldText(true);
		totalView.getPaint().setFakeBoldText(true);
	}
	
	public void setData(String name, String total) {
		nameView.setText(name);
		totalView.setText(total);
	}
	
}
