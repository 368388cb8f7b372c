/*
 * Click handler that opens ShopSupplySettingsEnterActivity. It builds the intent from the
 * application context but starts it from GoodsSupplyTypeConfigActivity, so the new screen opens in
 * that activity's task.
 */
package com.dorsarex.ui.goods;

import android.content.Intent;
import android.view.View;

import com.dorsarex.ui.shop.ShopSupplySettingsEnterActivity;

class SupplySettingsClickListener implements View.OnClickListener {
	final GoodsSupplyTypeConfigActivity activity;

	SupplySettingsClickListener(GoodsSupplyTypeConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(), ShopSupplySettingsEnterActivity.class);
		activity.startActivity(intent);
	}
}
