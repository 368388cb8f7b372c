/*
 * Cancel button of the delete confirmation dialog; it only dismisses the dialog and leaves the
 * goods list and selection untouched.
 */
package com.dorsarex.ui.chef;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener
{
	final ChefGoodsManageActivity activity;

	CancelDialogListener(ChefGoodsManageActivity _a)
	{
		activity = _a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
