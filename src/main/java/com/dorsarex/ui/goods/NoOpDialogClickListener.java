/*
 * Dialog button handler with an empty body, so a press only does what the dialog does by default,
 * unlike DialogFinishClickListener, which finishes AddGoodsActivity.
 */
package com.dorsarex.ui.goods;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
	final AddGoodsActivity activity;
	NoOpDialogClickListener(AddGoodsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
