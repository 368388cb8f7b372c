/*
 * Forwards the tapped index of the off-sale item menu to handleAction, where 1 means put it on
 * sale.
 */
package com.dorsarex.ui.chef;

import android.content.DialogInterface;

class ShelfMenuClickListener implements DialogInterface.OnClickListener
{
	final ChefGoodsManageActivity activity;

	ShelfMenuClickListener(ChefGoodsManageActivity _a)
	{
		activity = _a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.handleAction(which);
	}
}
