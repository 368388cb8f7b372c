/*
 * Keeps the currency symbol beside the price field in step with the field's content: an empty
 * price shows no symbol, and any text shows the yuan string resource. Only afterTextChanged acts,
 * and it reads etPrice directly instead of the Editable passed in.
 */
package com.dorsarex.ui.goods;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorsarex.android.seller.R;

class PriceTextWatcher implements TextWatcher {

	final AddGoodsActivity activity;

	PriceTextWatcher(AddGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// For example, typing "12" shows the symbol, and deleting back to "" clears it.
		if (activity.etPrice.getText().toString() == null || activity.etPrice.getText().toString().length() == 0) {
			activity.tvMoneySymbol.setText("");
		} else {
			activity.tvMoneySymbol.setText(activity.getString(R.string.yuan));
		}
	}


	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}


	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
