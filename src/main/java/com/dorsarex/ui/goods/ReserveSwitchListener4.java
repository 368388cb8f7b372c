/*
 * Checked-change handler that casts the changed button to SwitchButton and hands it to
 * GoodsReserveConfigActivity.onCheckChanged; isChecked is ignored, so the activity reads the state
 * from that button.
 */
package com.dorsarex.ui.goods;

import android.widget.CompoundButton;

import com.dorsarex.baseui.widget.SwitchButton;

final class ReserveSwitchListener4 implements CompoundButton.OnCheckedChangeListener {
	final GoodsReserveConfigActivity activity;

	ReserveSwitchListener4(GoodsReserveConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SwitchButton button = (SwitchButton) buttonView;
		activity.onCheckChanged(button);
	}
}
