/*
 * Shows an amount of money beside a currency-symbol text inside a container that can be recolored.
 * setMoney turns a whole-number amount into a decimal string with at most two fraction digits and
 * no trailing zeros. The color and size setters apply to both the number and the symbol.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;

import java.text.DecimalFormat;

public class CustomMoneyTextView extends LinearLayout {

	public View valueContainer;

	public TextView valueText;

	public TextView symbolText; // ￥符号

	public Context context = null;

	public CustomMoneyTextView(Context context) {
		this(context, null);
	}

	public CustomMoneyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		LayoutInflater.from(getContext()).inflate(
				R.layout.custom_money_textview, this, true);

		valueContainer = findViewById(R.id.custom_money_text_view);
		valueText = (TextView) findViewById(R.id.tv_cmtv_textview);
		symbolText = (TextView) findViewById(R.id.tv_money_symbol);
	}

	public void setBackgroundARGBColor(int argb) {
		valueContainer.setBackgroundColor(argb);
	}

	// 金额单位是分,处理时要变成元
	public void setMoney(int money) {
		DecimalFormat d = null;

		// The three branches cover every int, so d is never null. For example, 1250 leaves 50 mod
		// 100 and 0 mod 10, so it uses "0.0" and shows 12.5, while 7 uses "0.00" and shows 0.07.
		if (money % 100 == 0) { //123=1.23 120=1.2 100=1
			d = new DecimalFormat("0");
		} else if ((money % 100 != 0) && (money % 10 == 0)) {
			d = new DecimalFormat("0.0");
		} else if (money % 10 != 0) {
			d = new DecimalFormat("0.00");
		}
		
		valueText.setText(d.format(money / 100.0));
	}

	public void setTextClolor(int clolorResourceId) {
		// The argument is a color resource ID and is resolved once, then shared by both texts.
		int textColor = context.getResources().getColor(clolorResourceId);
		valueText.setTextColor(textColor);
		symbolText.setTextColor(textColor);
	}

	public void setTextSize(int sizeInSp) {
		valueText.setTextSize(sizeInSp);
		symbolText.setTextSize(sizeInSp);
	}
}
