/*
 * A bar showing an order count, a formatted total and an order button, with a background about 95%
 * opaque (alpha 242). setOrderInfo fills the texts. The button's click listener gets this view,
 * and listener holds the OrderInfoListener given to setListener.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.util.OrderUiUtils;

public class CustomOrderInfoBtnView extends LinearLayout {
	private Button orderButton;
	private TextView countText;
	private TextView moneyText;
	private LinearLayout leftLayout;
	private RelativeLayout mainLayout;
	
	private int itemCount = 0;
	private int payCount = 0;
	TextView extraCountText;
	OrderInfoListener listener;
		
	private Context context;

	public CustomOrderInfoBtnView(Context context) {
		this(context, null);
	}
	
	public CustomOrderInfoBtnView(Context context, AttributeSet attrs) {
		super(context, attrs);	
		LayoutInflater.from(getContext()).inflate(R.layout.custom_order_info_btn_view, this, true);
		this.context = context;
		
		countText = (TextView)findViewById(R.id.ui_ll_coibv_count);
		moneyText = (TextView)findViewById(R.id.ui_ll_coibv_money);
		leftLayout = (LinearLayout)findViewById(R.id.ui_ll_coibv_left);
		mainLayout = (RelativeLayout)findViewById(R.id.ui_ll_coibv_main);
		mainLayout.getBackground().setAlpha(242);
		orderButton = (Button)findViewById(R.id.ui_ll_coibv_order);
		extraCountText = (TextView)findViewById(R.id.ui_ll_coibv_count3);

		orderButton.setOnClickListener(new OrderInfoBtnClickListener(this));
	}
	
	public void setOrderInfo(int orderCount, int orderAmount, int payedCount) {
		moneyText.setText(OrderUiUtils.formatPriceWithSymbol(orderAmount));
		String orderCountString = "" + orderCount;
		// Counts of three or more characters, such as 100 or more, show "..." and reveal the extra
		// text. For example, 99 displays as "99" and 100 as "...". Negative counts such as -10
		// also take this branch because of the minus sign.
		if(orderCountString.length() > 2) {
			countText.setText("...");
			extraCountText.setVisibility(View.VISIBLE);
		}
		else {
			countText.setText(orderCountString);
			extraCountText.setVisibility(View.GONE);
		}
	}
	
	public void setListener(OrderInfoListener listener) {
		this.listener = listener;
	}
}
