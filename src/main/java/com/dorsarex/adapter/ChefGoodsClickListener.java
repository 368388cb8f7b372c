/*
 * Maps a tap on a chef goods row to its position, parsed from the image tag set in getView, and
 * reports it with the item's goodsId to the select listener if set.
 */
package com.dorsarex.adapter;

import android.view.View;

class ChefGoodsClickListener implements View.OnClickListener {
	final ChefGoodsAdapter adapter;

	ChefGoodsClickListener(ChefGoodsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		AffirmGoodsCallback holder = (AffirmGoodsCallback) v.getTag();
		int pos = Integer.valueOf(((String) holder.goodsImage.getTag()));

		if (adapter.goodsClickListener != null) {
			adapter.goodsClickListener.onSelectionChanged(pos, adapter.goods.get(pos).goodsId);
		}
	}
}
