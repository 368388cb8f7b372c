/*
 * Handles the server reply for reserve settings. On a successful reply that carries a number, it
 * compares the activity's stockLimit against it and either warns or returns the preset time, its
 * type, the stock and, for meal categories, the supply settings to the caller.
 */
package com.dorsarex.ui.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.api.entity.ApiResult;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.Category;

public class ReserveConfigCallback extends ApiUICallback{

	final GoodsReserveConfigActivity activity;
	
	public ReserveConfigCallback(GoodsReserveConfigActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(ApiResponse response, Object request, Object payload) {
		super.onSuccess(response, request, payload);
		// Stops when the activity is already closing, so no warning or result reaches a screen
		// that is going away.
		if (activity.isFinishing())
			return;
		try {
			ApiResult ar = (ApiResult) payload;
			if (ar != null && true == ar.isSuccess()) {
				if(ar.getData() != null){
					// The data is parsed as an int and equality passes: data "50" with stockLimit
					// 50 finishes, while 60 warns. Non-numeric data throws into the catch below
					// and leaves the screen open.
					if(activity.stockLimit > Integer.parseInt(ar.getData().toString())){
						activity.showWarningMessage("每日限量不能大于" + Integer.parseInt(ar.getData().toString()));
					}else{
						Intent intent = new Intent();
						// The supply settings go under "setting" as JSON only for the meal
						// category type; other types return no "setting" extra.
						if(activity.category.type == Category.CategoryTypeEnum.CATEGORY_TYPE_MEAL.getTypeId()){
							String json = JSON.toJSONString(activity.supplySettings);
							intent.putExtra("setting", json);
						}
						intent.putExtra("presetTime",
								activity.presetTime);
						intent.putExtra("presetTimeType",
								activity.presetTimeType);
						intent.putExtra("stock",
								activity.stockLimit);
						activity.setResult(Activity.RESULT_OK, intent);
						activity.finish();
					}
				}
			}
		} catch (Exception ex) {
			Logger.debug("GoodsReserveConfigActivity", ex.toString());
		}
	}

	
}
