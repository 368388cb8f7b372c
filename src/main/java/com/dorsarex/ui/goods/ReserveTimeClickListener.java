/*
 * Click handler that ignores the clicked view and calls setReveserTime on the
 * GoodsReserveConfigActivity it was built with.
 */
package com.dorsarex.ui.goods;

import android.view.View;

final class ReserveTimeClickListener implements View.OnClickListener {
	final GoodsReserveConfigActivity activity;

	ReserveTimeClickListener(GoodsReserveConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setReveserTime();
	}

}
