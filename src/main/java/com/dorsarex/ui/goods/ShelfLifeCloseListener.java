/*
 * Closes ShelfLifeActivity without setting a result, whereas the confirm listener finishes with
 * RESULT_OK and data.
 */
package com.dorsarex.ui.goods;

import android.view.View;

class ShelfLifeCloseListener implements View.OnClickListener {
	final ShelfLifeActivity activity;

	ShelfLifeCloseListener(ShelfLifeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
