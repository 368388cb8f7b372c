/*
 * Closes FoodCharacteristicTip1Activity on click and sets no result, which matches its opener's
 * use of plain startActivity.
 */
package com.dorsarex.ui.goods;

import android.view.View;

class FoodCharacteristicTip1CloseListener implements View.OnClickListener {
	final FoodCharacteristicTip1Activity activity;
	FoodCharacteristicTip1CloseListener(FoodCharacteristicTip1Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
