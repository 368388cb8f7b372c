/*
 * Click handler that dials a buyer phone number captured at construction.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dorsarex.util.ContextTools;

class BuyerPhoneClickListener implements View.OnClickListener {

	final LunchOrderBuyerInfoView owner;
	final String phone;
	final Context context;
	
	BuyerPhoneClickListener(LunchOrderBuyerInfoView owner, String phone,
			Context context) {
		this.owner = owner;
		this.phone = phone;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// A null or empty number makes the click do nothing.
		if (!TextUtils.isEmpty(phone)) {
			ContextTools.dialPhone(context, phone);								
		}
	}
}
