/*
 * Finishes a sale-status change started from handleAction: unless the screen is finishing, it
 * dismisses the progress indicator on both outcomes and on success calls onModifyStatusSuccess to
 * move the tapped row locally.
 */
package com.dorsarex.ui.chef;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;

public class ModifyStatusCallback extends ApiUICallback
{
	final ChefGoodsManageActivity activity;

	public ModifyStatusCallback(ChefGoodsManageActivity _a, Context context)
	{
		super(context);
		activity = _a;
	}

	@Override
	public void onSuccess(ApiResponse response, Object data, Object atts)
	{
		super.onSuccess(response, data, atts);
		if (!activity.isFinishing())
		{
			activity.dismissProgress();
			activity.onModifyStatusSuccess();
		}
	}

	@Override
	public void onFailed(ApiResponse response, Object atts)
	{
		super.onFailed(response, atts);
		if (!activity.isFinishing())
		{
			activity.dismissProgress();
		}
	}
}
