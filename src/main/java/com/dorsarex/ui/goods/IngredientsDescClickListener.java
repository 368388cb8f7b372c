/*
 * Click handler that ignores the clicked view and calls finishWithResult on the
 * IngredientsDescActivity it was built with.
 */
package com.dorsarex.ui.goods;

import android.view.View;

class IngredientsDescClickListener implements View.OnClickListener {
	final IngredientsDescActivity activity;

	IngredientsDescClickListener(IngredientsDescActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishWithResult();
	}
}
