/*
 * Finishes a delete started by DeleteGoodsConfirmListener, doing nothing once the screen is
 * finishing. On success it reloads page 1 when the deleted item was the only one loaded, otherwise
 * drops the row locally; both outcomes dismiss the progress indicator.
 */
package com.dorsarex.ui.chef;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;

public class DeleteGoodsCallback extends ApiUICallback
{
	final ChefGoodsManageActivity activity;

	public DeleteGoodsCallback(ChefGoodsManageActivity _a, Context context)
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
			if (1 == activity.goodsList.size())
			{
				activity.loadGoodsPage(1);
			}
			else
			{
				activity.removeGoods();
			}
			activity.dismissProgress();
			activity.showToast("菜品已删除");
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
