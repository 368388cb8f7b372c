/*
 * Shows FoodCharacteristicTip2Activity over FoodCharacteristicActivity with plain startActivity
 * and no extras, so no result is expected from it.
 */
package com.dorsarex.ui.goods;

import android.content.Intent;
import android.view.View;

class FoodCharacteristicTip2OpenListener implements View.OnClickListener {
	final FoodCharacteristicActivity activity;
	FoodCharacteristicTip2OpenListener(FoodCharacteristicActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.mContext, FoodCharacteristicTip2Activity.class);
		activity.startActivity(intent);
	}
}
