/*
 * Confirms a submitted order with a title, a money amount beside a currency symbol, and a tip
 * line. setMoney formats a whole-number amount the same way as the money text view, and setPayType
 * chooses which of two tip texts to show. The tip starts as the default text from the constructor.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;

import java.text.DecimalFormat;

public class CustomOrderSubmittedView extends LinearLayout {

	private TextView amountText;

	private TextView symbolText; // ￥符号

	private TextView titleText;

	private TextView tipsText;

	private Context context = null;

	private int payType = 0;

	public CustomOrderSubmittedView(Context context) {
		this(context, null);
	}

	public CustomOrderSubmittedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		LayoutInflater.from(this.context).inflate(R.layout.custom_order_submitted, this, true);

		amountText = (TextView) findViewById(R.id.tv_cos_textview);
		symbolText = (TextView) findViewById(R.id.tv_money_symbol);
		titleText = (TextView) findViewById(R.id.tv_tt);
		tipsText = (TextView) findViewById(R.id.tv_tips);
		// This default matches what setPayType shows for any nonzero pay type.
		tipsText.setText("待家厨确认");
	}

	// 金额单位是分,处理时要变成元
	public void setMoney(int money) {
		DecimalFormat d = null;

		// Every int falls into one of the three branches, so d is always set. For example, 300
		// uses "0" and shows 3, while 305 uses "0.00" and shows 3.05.
		if (money % 100 == 0) { //123=1.23 120=1.2 100=1
			d = new DecimalFormat("0");
		} else if ((money % 100 != 0) && (money % 10 == 0)) {
			d = new DecimalFormat("0.0");
		} else if (money % 10 != 0) {
			d = new DecimalFormat("0.00");
		}
		
		amountText.setText(d.format(money / 100.0));
	}

	// 设置支付方式
	public void setPayType(int payType) {
		// findViewById returns null when the layout has no such ID, so the check avoids a crash in
		// that case.
		if (tipsText != null) {
			// Only 0 gives the pay-after-confirmation text, and every other value gives the
			// default.
			if (payType == 0) {
				tipsText.setText("待家厨确认订单后，再付款");
			} else {
				tipsText.setText("待家厨确认");
			}
		}
	}
	
	public void setTextClolor(int nColorResourceId) {
		int nTextColor = context.getResources().getColor(nColorResourceId);
		amountText.setTextColor(nTextColor);
		symbolText.setTextColor(nTextColor);
	}

	public void setTextSize(int nSizeInSp) {
		amountText.setTextSize(nSizeInSp);
		symbolText.setTextSize(nSizeInSp);
	}
	
	public void setTitle(String title) {
		titleText.setText(title);
	}
}
