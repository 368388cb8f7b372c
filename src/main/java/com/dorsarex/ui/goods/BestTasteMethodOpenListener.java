/*
 * Opens BestTasteMethodActivity from FoodCharacteristicActivity and passes the current best-taste
 * value as the init_value extra.
 */
package com.dorsarex.ui.goods;

import android.content.Intent;
import android.view.View;

class BestTasteMethodOpenListener implements View.OnClickListener {
	final FoodCharacteristicActivity activity;
	BestTasteMethodOpenListener(FoodCharacteristicActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.mContext, BestTasteMethodActivity.class);
		intent.putExtra("init_value", activity.bestTasteMethod.getValue());
		// The reply comes back to onActivityResult under request code 881.
		activity.startActivityForResult(intent, 881);
	}
}
