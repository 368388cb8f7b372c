/*
 * Dials the contact number given at construction, using the owning status view's context.
 * DispatchStatusView only attaches this listener for a non-empty number.
 */
package com.dorsarex.widget;

import android.view.View;

import com.dorsarex.util.ContextTools;

class DispatchPhoneClickListener implements View.OnClickListener {

	final DispatchStatusView owner;
	final String phone;
	
	DispatchPhoneClickListener(DispatchStatusView owner, String phone) {
		this.owner = owner;
		this.phone = phone;
	}

	@Override
	public void onClick(View v) {
		ContextTools.dialPhone(owner.getContext(), phone);
	}
}
