/*
 * Closes FoodCharacteristicTip2Activity on click and sets no result, because it was opened with
 * plain startActivity.
 */
package com.dorsarex.ui.goods;

import android.view.View;

class FoodCharacteristicTip2CloseListener implements View.OnClickListener {
	final FoodCharacteristicTip2Activity activity;
	FoodCharacteristicTip2CloseListener(FoodCharacteristicTip2Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
