/*
 * Shows an empty-list state with a tip text and a refresh button from an inflated layout. setTip
 * sets the message. setRefreshListener both attaches the click handler and decides whether the
 * button is shown at all.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;

public class OrderEmptyView extends LinearLayout {

	private TextView tip;
	private Button refreshButton;

	public OrderEmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		View v = LayoutInflater.from(context).inflate(
				R.layout.layout_order_empty, this, true);

		tip = (TextView) v.findViewById(R.id.tip);
		refreshButton = (Button) v.findViewById(R.id.refresh);
	}

	/**
	 * After each call, visibility matches the listener: null hides the button and removes its
	 * handler, and any non-null listener shows it.
	 */
	public void setRefreshListener(OnClickListener listener) {
		refreshButton.setVisibility(listener == null ? View.GONE : View.VISIBLE);
		refreshButton.setOnClickListener(listener);
	}

	public void setTip(String text) {
		tip.setText(text);
	}

}
