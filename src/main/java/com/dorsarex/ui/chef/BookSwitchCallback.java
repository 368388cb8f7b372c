/*
 * Receives the book-switch query result and, unless the goods screen is finishing, copies a
 * Boolean attachment into its bookSwitch flag, which is later handed to the add and edit screens.
 */
package com.dorsarex.ui.chef;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;

class BookSwitchCallback extends ApiUICallback
{
	final ChefGoodsManageActivity activity;

	BookSwitchCallback(ChefGoodsManageActivity _a)
	{
		activity = _a;
	}

	@Override
	public void onSuccess(ApiResponse response, Object data, Object atts)
	{
		super.onSuccess(response, data, atts);

		if (!activity.isFinishing())
		{
			if (atts instanceof Boolean)
			{
				activity.bookSwitch = (Boolean) atts;
			}
		}
	}
}
