/*
 * Click handler whose only job is to call FlavourDescActivity.finishWithResult, which decides what
 * is returned.
 */
package com.dorsarex.ui.goods;

import android.view.View;

class FlavourDescClickListener implements View.OnClickListener {
	final FlavourDescActivity activity;
	FlavourDescClickListener(FlavourDescActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finishWithResult();
	}
}
