/*
 * Shows one dish row with its name, amount and price. The constructor inflates
 * layout_lunch_dish_item into this view and caches its three text views, so setDishData can fill
 * them at any later time.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;

public class DishItemView extends RelativeLayout {
	
	private TextView nameView;
	private TextView amountView;
	private TextView priceView;
	
	public DishItemView(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context) {
		// With this as root and attachToRoot true, the inflated children are added to this view,
		// and the returned view is this view itself.
		View view = LayoutInflater.from(context).inflate(R.layout.layout_lunch_dish_item, this, true);
		nameView = (TextView) view.findViewById(R.id.name);
		amountView = (TextView) view.findViewById(R.id.amount);
		priceView = (TextView) view.findViewById(R.id.price);
	}
	
	public void setDishData(String name, String amount, String price) {
		nameView.setText(name);
		amountView.setText(amount);
		priceView.setText(price);
	}

}
