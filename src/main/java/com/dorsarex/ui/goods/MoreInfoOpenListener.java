/*
 * Opens MoreInfoActivity with the current more-info value as init_value; the reply returns to
 * FoodCharacteristicActivity under request code 883.
 */
package com.dorsarex.ui.goods;

import android.content.Intent;
import android.view.View;

class MoreInfoOpenListener implements View.OnClickListener {
	final FoodCharacteristicActivity activity;
	MoreInfoOpenListener(FoodCharacteristicActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.mContext, MoreInfoActivity.class);
		intent.putExtra("init_value", activity.moreInfo.getValue());
		activity.startActivityForResult(intent, 883);
	}
}
