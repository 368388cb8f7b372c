/*
 * Opens SaveWayActivity from ShelfLifeActivity with the current storage method as init_value; the
 * reply returns under request code 659.
 */
package com.dorsarex.ui.goods;

import android.content.Intent;
import android.view.View;

class ShelfLifeSaveWayClickListener implements View.OnClickListener {
	final ShelfLifeActivity activity;
	ShelfLifeSaveWayClickListener(ShelfLifeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.mContext, SaveWayActivity.class);
		intent.putExtra("init_value", activity.saveWayItem.getValue());
		activity.startActivityForResult(intent, 659);
	}
}
