/*
 * Opens SimpleCharacteristicActivity from FoodCharacteristicActivity and passes the current
 * simple-characteristic value as the init_value extra.
 */
package com.dorsarex.ui.goods;

import android.content.Intent;
import android.view.View;

class SimpleCharacteristicOpenListener implements View.OnClickListener {
	final FoodCharacteristicActivity activity;
	SimpleCharacteristicOpenListener(FoodCharacteristicActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.mContext, SimpleCharacteristicActivity.class);
		intent.putExtra("init_value", activity.simpleCharacteristic.getValue());
		// Request code 882 keeps this reply apart from those of the other characteristic editors.
		activity.startActivityForResult(intent, 882);
	}
}
