/*
 * Draws a tab header made of a label, a count and an underline inflated into this view.
 * setLabelAndAmount fills the two texts. setColorAndSelection gives both texts one color and shows
 * the underline only when the tab is selected, so changing selection needs a call on the old tab
 * too, to hide its underline.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;

public class LunchOrderTabView extends RelativeLayout {

	private TextView label;
	private TextView amount;
	private View selectLine;

	public LunchOrderTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		View v = LayoutInflater.from(context).inflate(
				R.layout.layout_lunch_order_tab, this, true);

		label = (TextView) v.findViewById(R.id.label);
		amount = (TextView) v.findViewById(R.id.amount);
		selectLine = v.findViewById(R.id.select_line);
	}

	/**
	 * color is a color resource id, not an ARGB value: it is resolved through Resources.getColor.
	 * GONE rather than INVISIBLE also frees the underline's space in layout.
	 */
	public void setColorAndSelection(int color, boolean isSelect) {
		Resources res = getResources();

		label.setTextColor(res.getColor(color));
		amount.setTextColor(res.getColor(color));
		selectLine.setVisibility(isSelect ? View.VISIBLE : View.GONE);
	}

	/**
	 * The count is converted to its decimal string first, e.g. 12 becomes "12"; passing the int
	 * directly would make setText treat it as a string resource id.
	 */
	public void setLabelAndAmount(String labelText, int amountValue) {
		label.setText(labelText);
		amount.setText(String.valueOf(amountValue));
	}

}
