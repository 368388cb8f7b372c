/*
 * Shows FoodCharacteristicTip1Activity over FoodCharacteristicActivity with plain startActivity
 * and no extras, so nothing is read back from it.
 */
package com.dorsarex.ui.goods;

import android.content.Intent;
import android.view.View;

class FoodCharacteristicTip1OpenListener implements View.OnClickListener {
	final FoodCharacteristicActivity activity;
	FoodCharacteristicTip1OpenListener(FoodCharacteristicActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.mContext, FoodCharacteristicTip1Activity.class);
		activity.startActivity(intent);
	}
}
