/*
 * Shows one statistic cell: a label and a numeric value from its own layout. setLabelAndValueColor
 * is the setup step: it sets the label, resets the value to "0" and colors it. setValue then only
 * replaces the number.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;

public class OrderBriefItemView extends RelativeLayout {

	private TextView label;
	private TextView value;

	public OrderBriefItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		View v = LayoutInflater.from(context).inflate(
				R.layout.layout_order_brief_item, this, true);

		label = (TextView) v.findViewById(R.id.label);
		value = (TextView) v.findViewById(R.id.value);
	}

	/**
	 * Both arguments are resource ids: srcLabel is a string resource and valueColor a color
	 * resource resolved through Resources.getColor.
	 */
	public void setLabelAndValueColor(int srcLabel, int valueColor) {
		label.setText(srcLabel);

		value.setText("0");// 默认均设为0
		value.setTextColor(getResources().getColor(valueColor));
	}

	/**
	 * The int is converted to text first, so 5 shows as "5" instead of being looked up as a string
	 * resource id.
	 */
	public void setValue(int valueString) {
		value.setText(String.valueOf(valueString));
	}
}
