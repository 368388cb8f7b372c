/*
 * Forwards clicks on the order info button to the owner's info listener when one is set.
 */
package com.dorsarex.widget;

import android.view.View;

class OrderInfoBtnClickListener implements View.OnClickListener {

	final CustomOrderInfoBtnView owner;
	
	OrderInfoBtnClickListener(CustomOrderInfoBtnView owner) {
		this.owner = owner;
	}

	@Override
    public void onClick(View view) {
		if (owner.listener != null) {
			owner.listener.onInfoClicked();
		}
	}
};
