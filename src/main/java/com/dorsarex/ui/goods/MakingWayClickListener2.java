/*
 * Opens MakingWayActivity from FoodCharacteristicActivity and passes the current making-way text
 * as the init_value extra.
 */
package com.dorsarex.ui.goods;

import android.content.Intent;
import android.view.View;

class MakingWayClickListener2 implements View.OnClickListener {
	final FoodCharacteristicActivity activity;
	MakingWayClickListener2(FoodCharacteristicActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.mContext, MakingWayActivity.class);
		intent.putExtra("init_value", activity.makingWay.getValue());
		// Request code 879 sends the reply back to FoodCharacteristicActivity's onActivityResult.
		activity.startActivityForResult(intent, 879);
	}
}
