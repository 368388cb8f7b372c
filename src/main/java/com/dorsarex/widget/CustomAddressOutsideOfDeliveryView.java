/*
 * Shows a single address over a slightly translucent background inflated from the
 * outside-of-delivery layout; setData replaces the address text.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;

public class CustomAddressOutsideOfDeliveryView extends LinearLayout {
	private Context context;
	private View mainView;
	private TextView addressView;
	public CustomAddressOutsideOfDeliveryView(Context context) {
		this(context, null);
	}

	public CustomAddressOutsideOfDeliveryView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(getContext()).inflate(R.layout.custom_address_outside_of_delivery_view, this, true);

		this.context = context;
		mainView = findViewById(R.id.ui_ll_caoodv_main);
		// An alpha of 242 out of 255 leaves the background about 95% opaque.
		mainView.getBackground().setAlpha(242);//0~255透明度;
		addressView = (TextView) findViewById(R.id.ui_tv_caoodv_address);
	}

	/**
	 * Replaces the address text; a null address clears it, as TextView.setText does.
	 */
	public void setData(String address) {
		this.addressView.setText(address);
	}

}
