/*
 * Shows one text pair: the constructor inflates the others-row layout into this LinearLayout and
 * keeps its label and value TextViews. setLabelAndValue then fills both of them.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;

public class LunchOrderOthersView extends LinearLayout {

	private TextView label;
	private TextView value;

	public LunchOrderOthersView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		View v = LayoutInflater.from(context).inflate(
				R.layout.layout_lunch_order_others, this, true);

		label = (TextView) v.findViewById(R.id.label);
		value = (TextView) v.findViewById(R.id.value);
	}

	/**
	 * Each call replaces both texts, so a caller that wants to change only one still has to pass
	 * the current text of the other.
	 */
	public void setLabelAndValue(String labelString, String valueString) {

		label.setText(labelString);
		value.setText(valueString);
	}

}
