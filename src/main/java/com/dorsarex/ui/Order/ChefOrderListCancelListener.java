/*
 * Dialog button handler for ChefOrderListActivity. It only dismisses the dialog, starts no request
 * and changes no activity state.
 */
package com.dorsarex.ui.Order;

import android.content.DialogInterface;

class ChefOrderListCancelListener implements
		DialogInterface.OnClickListener {

	final ChefOrderListActivity activity;

	ChefOrderListCancelListener(ChefOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
