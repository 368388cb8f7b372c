/*
 * Closes FoodCharacteristicActivity without setting a result itself, unlike the save listener,
 * which returns the collected data with RESULT_OK.
 */
package com.dorsarex.ui.goods;

import android.view.View;

class FoodCharacteristicCloseListener implements View.OnClickListener {
	final FoodCharacteristicActivity activity;
	FoodCharacteristicCloseListener(FoodCharacteristicActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
