/*
 * A relative layout that inflates an address layout into itself and shows one address string.
 * setData only replaces the text.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;

public class AddressBriefView extends RelativeLayout {

	private TextView addressText;

	public AddressBriefView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Attaching with true makes this view the parent, so the returned view is this layout
		// itself and the lookup searches it.
		View container = inflater.inflate(R.layout.layout_address_brief, this, true);
		addressText = (TextView) container.findViewById(R.id.address_brief);		
	}

	public void setData(String address) {
		addressText.setText(address);
	}
}
