/*
 * Validates the food-characteristic form and returns it to whoever opened
 * FoodCharacteristicActivity. Three fields are required and are checked in order, stopping at the
 * first blank one with its own warning; making way and best taste method are optional. The five
 * values are serialized with fastjson into one JSON string, more info is sent as a separate extra,
 * and the activity finishes with RESULT_OK.
 */
package com.dorsarex.ui.goods;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.model.FoodCharacteristicInfoBean;

class FoodCharacteristicSaveListener implements View.OnClickListener {
	final FoodCharacteristicActivity activity;
	FoodCharacteristicSaveListener(FoodCharacteristicActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// 食材说明
		String ingredientsDescValue = activity.ingredientsDesc.getValue();
		// Both checks are needed: isEmpty catches null and "", and short-circuits before trim()
		// runs on null. The trimmed check catches whitespace-only input such as "  ".
		if (TextUtils.isEmpty(ingredientsDescValue) || TextUtils.isEmpty(ingredientsDescValue.trim())) {
			activity.showWarningMessage(R.string.ingredients_desc_cannot_be_empty);
			return;
		}
		// 风味说明
		String flavourDescValue = activity.flavourDesc.getValue();
		if (TextUtils.isEmpty(flavourDescValue) || TextUtils.isEmpty(flavourDescValue.trim())) {
			activity.showWarningMessage(R.string.flavour_desc_cannot_be_empty);
			return;
		}
		// 简单特征
		String simpleCharacteristicValue = activity.simpleCharacteristic.getValue();
		if (TextUtils.isEmpty(simpleCharacteristicValue) || TextUtils.isEmpty(simpleCharacteristicValue.trim())) {
			activity.showWarningMessage(R.string.simple_characteristic_cannot_be_empty);
			return;
		}
		// This point is reached only when all three required values are non-blank; the untrimmed
		// values are the ones stored.
		FoodCharacteristicInfoBean bean = new FoodCharacteristicInfoBean();
		// 食材说明
		bean.mIngredientsDesc = ingredientsDescValue;
		// 制作方法
		bean.mMakingWay = activity.makingWay.getValue();
		// 风味说明
		bean.mFlavourDesc = flavourDescValue;
		// 最佳品尝方法
		bean.mBestTasteMethod = activity.bestTasteMethod.getValue();
		// 简单特征
		bean.mSimpleCharacteristic = simpleCharacteristicValue;
		
		Intent intent = new Intent();
		// A receiver must look up the keys food_characteristic_info and more_info; the bean
		// travels as a JSON string, not as a Parcelable.
		intent.putExtra("food_characteristic_info", JSON.toJSONString(bean));
		intent.putExtra("more_info", activity.moreInfo.getValue());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
