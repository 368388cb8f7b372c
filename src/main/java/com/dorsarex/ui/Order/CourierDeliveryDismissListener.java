/*
 * Negative-button handler for CourierDeliveryActivity dialogs. It only dismisses the dialog and
 * submits nothing.
 */
package com.dorsarex.ui.Order;

import android.content.DialogInterface;

class CourierDeliveryDismissListener implements
		DialogInterface.OnClickListener {
	final CourierDeliveryActivity activity;
	CourierDeliveryDismissListener(CourierDeliveryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
