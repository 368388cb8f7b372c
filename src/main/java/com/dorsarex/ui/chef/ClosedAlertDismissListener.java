/*
 * Button of the alert shown when putting an item on sale while the shop is closed; it only
 * dismisses the alert.
 */
package com.dorsarex.ui.chef;

import android.content.DialogInterface;

class ClosedAlertDismissListener implements DialogInterface.OnClickListener
{
	final ChefGoodsManageActivity activity;

	ClosedAlertDismissListener(ChefGoodsManageActivity _a)
	{
		activity = _a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
