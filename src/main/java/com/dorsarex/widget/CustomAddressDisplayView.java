/*
 * Displays a shop intro and an address over a main layout whose background is made slightly
 * translucent at construction. setAddress fills in the address and, when the address is not yet
 * initialized, switches to a compact one-line form.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;

public class CustomAddressDisplayView extends LinearLayout {
	private Context context;
	
	private LinearLayout mainLayout;
	private TextView introView;
	private TextView addressView;
	
	public CustomAddressDisplayView(Context context) {
		this(context, null);
	}

	public CustomAddressDisplayView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(getContext()).inflate(R.layout.custom_address_display_view, this, true);

		this.context = context;

		mainLayout = (LinearLayout) findViewById(R.id.ui_ll_cadv_main);
		
		// An alpha of 242 out of 255 leaves the background about 95% opaque; setAlpha changes the
		// background Drawable object itself.
		mainLayout.getBackground().setAlpha(242);//0~255透明度;
		introView = (TextView) findViewById(R.id.ui_tv_cadv_shop_intro);
		addressView = (TextView) findViewById(R.id.ui_tv_cadv_address);
	}

	/**
	 * The compact changes are one-way: a later call with addressInited true sets the text but does
	 * not bring back the intro, text size, hint or multi-line mode.
	 */
	public void setAddress(String address,boolean addressInited) {
		addressView.setText(address);
		if (!addressInited){
			//1.店家简介隐藏掉;2.地址字体变小;3.清空地址提示文字;4.地址显示最大行数为一行;
			introView.setVisibility(View.GONE);
			// The size is in scaled pixels, per TextView.setTextSize.
			addressView.setTextSize(12);
			addressView.setHint("");
			addressView.setSingleLine(true);
		}
	}

}
