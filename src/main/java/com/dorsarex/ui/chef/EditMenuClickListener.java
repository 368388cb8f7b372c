/*
 * Forwards the tapped index of the on-sale item menu to handleAction, where 1 means take it down.
 */
package com.dorsarex.ui.chef;

import android.content.DialogInterface;

class EditMenuClickListener implements DialogInterface.OnClickListener
{
	final ChefGoodsManageActivity activity;

	EditMenuClickListener(ChefGoodsManageActivity _a)
	{
		activity = _a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.handleAction(which);
	}
}
