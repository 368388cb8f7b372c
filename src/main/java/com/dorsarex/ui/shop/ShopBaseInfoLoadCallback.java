/*
 * Applies a loaded LunchShopBaseInfo to ShopSettingsActivity: it stores the payload and resets
 * shopInfoDirty to false before fillShopInfo redraws the screen, and it ignores the reply if the
 * activity is finishing or the payload has another type.
 */
package com.dorsarex.ui.shop;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.LunchShopBaseInfo;

class ShopBaseInfoLoadCallback extends ApiUICallback
{

	final ShopSettingsActivity activity;

	ShopBaseInfoLoadCallback(ShopSettingsActivity shopsettingsactivity, Context context)
	{
		super(context);
		activity = shopsettingsactivity;
	}

	@Override
	public void onSuccess(ApiResponse response, Object obj, Object obj1)
	{
		super.onSuccess(response, obj, obj1);
		if(!activity.isFinishing() && (obj1 instanceof LunchShopBaseInfo))
		{
			activity.shopBaseInfo = (LunchShopBaseInfo)obj1;
			activity.shopInfoDirty = false;
			activity.fillShopInfo();
		}
	}
}
