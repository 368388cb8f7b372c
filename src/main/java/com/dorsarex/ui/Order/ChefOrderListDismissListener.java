/*
 * Dialog button handler for ChefOrderListActivity. Its only effect is dismissing the dialog, and
 * it sends no request.
 */
package com.dorsarex.ui.Order;

import android.content.DialogInterface;

class ChefOrderListDismissListener implements
		DialogInterface.OnClickListener {
	final ChefOrderListActivity activity;
	ChefOrderListDismissListener(ChefOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
