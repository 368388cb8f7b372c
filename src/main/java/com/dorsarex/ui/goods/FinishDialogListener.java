/*
 * Dialog button handler that dismisses the dialog and then finishes the owning AddGoodsActivity,
 * whichever button was pressed.
 */
package com.dorsarex.ui.goods;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {
	final AddGoodsActivity activity;

	FinishDialogListener(AddGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();		
		activity.finish();
	}
}
