/*
 * Dialog button handler that finishes AddGoodsActivity; it ignores which dialog and which button
 * fired it.
 */
package com.dorsarex.ui.goods;

import android.content.DialogInterface;

class DialogFinishClickListener implements DialogInterface.OnClickListener {
	final AddGoodsActivity activity;
	DialogFinishClickListener(AddGoodsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
