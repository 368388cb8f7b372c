/*
 * Copies the current goods id to the clipboard on a long click and shows a short confirmation
 * message first.
 */
package com.dorsarex.ui.custom;

import android.text.ClipboardManager;
import android.view.View;

import com.dorsarex.util.ContextTools;

class GoodsIdCopyListener implements View.OnLongClickListener {
	final GoodsDetailActivity activity;

	GoodsIdCopyListener (GoodsDetailActivity act) {
		this.activity = act;
	}

	@Override
	public boolean onLongClick (View v) {
		ContextTools.showBaseMessage(this.activity, 2, "已复制");
		ClipboardManager mClipboardManager = (ClipboardManager) this.activity
			.getSystemService(GoodsDetailActivity.CLIPBOARD_SERVICE);
		// The string concatenation turns goodsId into text and writes "null" when the id is null;
		// goodsDetailInfo must already be set, because it is dereferenced here.
		mClipboardManager.setText("" + this.activity.goodsDetailInfo.goodsId);
		// Returning false leaves the long click unconsumed, so other long-click handling can still
		// run.
		return false;
	}
}
