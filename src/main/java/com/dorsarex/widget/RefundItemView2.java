/*
 * Shows a label and a price. setLabelAndPrice sets the label from a string resource and writes the
 * price with a yuan sign in front.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;

public class RefundItemView2 extends RelativeLayout {

	private TextView label;
	private TextView value;

	public RefundItemView2(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews(context);
	}

	private void initViews(Context context) {
		View v = LayoutInflater.from(context).inflate(
				R.layout.view_refund_item2, this, true);

		label = (TextView) v.findViewById(R.id.label);
		value = (TextView) v.findViewById(R.id.value);
	}

	/**
	 * The price string is shown as given after the sign, e.g. "12.50" becomes "¥12.50". A null
	 * price leaves the previous value text untouched, while the label is always set.
	 */
	public void setLabelAndPrice(int resId, String priceString) {
		label.setText(resId);
		if (priceString != null) {
			value.setText("¥" + priceString);
		}
	}


}
