/*
 * Shows a label and a free-form value from an inflated layout. setLabelAndValue sets the label
 * from a string resource and copies the value text only when it is non-null.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;

public class RefundItemView3 extends RelativeLayout {

	private TextView label;
	private TextView value;

	public RefundItemView3(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews(context);
	}

	private void initViews(Context context) {
		View v = LayoutInflater.from(context).inflate(
				R.layout.view_refund_item3, this, true);

		label = (TextView) v.findViewById(R.id.label);
		value = (TextView) v.findViewById(R.id.value);
	}

	/**
	 * A null value keeps whatever value text was shown before, so one instance can be relabelled
	 * without clearing its value.
	 */
	public void setLabelAndValue(int resId, String valueString) {
		label.setText(resId);
		if (valueString != null) {
			value.setText(valueString);
		}
	}


}
