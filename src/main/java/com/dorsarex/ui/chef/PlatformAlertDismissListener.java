/*
 * Button of the alert shown when a platform-removed item cannot be put back on sale; it only
 * dismisses the alert.
 */
package com.dorsarex.ui.chef;

import android.content.DialogInterface;

class PlatformAlertDismissListener implements DialogInterface.OnClickListener
{
	final ChefGoodsManageActivity activity;

	PlatformAlertDismissListener(ChefGoodsManageActivity _a)
	{
		activity = _a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
