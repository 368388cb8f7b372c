/*
 * Negative-button handler for the warning dialog built by ChefOrderDetailUpdateCallback. It only
 * dismisses the dialog, leaving the order unchanged and the activity open.
 */
package com.dorsarex.ui.Order;

import android.content.DialogInterface;

class ChefOrderDetailCancelListener2 implements
		DialogInterface.OnClickListener {

	final ChefOrderDetailUpdateCallback callback;

	ChefOrderDetailCancelListener2(ChefOrderDetailUpdateCallback callback) {
		this.callback = callback;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();	
	}
}
