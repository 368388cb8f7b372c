/*
 * Negative-button handler for the warning dialog of ChefOrderListUpdateCallback. It dismisses the
 * dialog and drops the pending update without resending it.
 */
package com.dorsarex.ui.Order;

import android.content.DialogInterface;

class ChefOrderListCancelUpdateListener implements
		DialogInterface.OnClickListener {
	final ChefOrderListUpdateCallback callback;

	ChefOrderListCancelUpdateListener(ChefOrderListUpdateCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
