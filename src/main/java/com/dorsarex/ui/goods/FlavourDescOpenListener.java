/*
 * Opens FlavourDescActivity from FoodCharacteristicActivity and passes the current flavour
 * description as the init_value extra.
 */
package com.dorsarex.ui.goods;

import android.content.Intent;
import android.view.View;

class FlavourDescOpenListener implements View.OnClickListener {
	final FoodCharacteristicActivity activity;
	FlavourDescOpenListener(FoodCharacteristicActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.mContext, FlavourDescActivity.class);
		intent.putExtra("init_value", activity.flavourDesc.getValue());
		// Request code 880 marks this editor's reply in onActivityResult.
		activity.startActivityForResult(intent, 880);
	}
}
