/*
 * Opens IngredientsDescActivity from FoodCharacteristicActivity and passes the current ingredients
 * description as the init_value extra.
 */
package com.dorsarex.ui.goods;

import android.content.Intent;
import android.view.View;

class IngredientsDescClickListener2 implements View.OnClickListener {
	final FoodCharacteristicActivity activity;
	IngredientsDescClickListener2(FoodCharacteristicActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.mContext, IngredientsDescActivity.class);
		intent.putExtra("init_value", activity.ingredientsDesc.getValue());
		// Request code 878 keeps this reply apart from codes 879 to 883, which the other
		// characteristic editors use.
		activity.startActivityForResult(intent, 878);
	}
}
