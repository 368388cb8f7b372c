/*
 * Turns a tap on a menu row into cartListener.onItemDeleted with the row position, parsed from the
 * count view's string tag, and that item's goodsId.
 */
package com.dorsarex.adapter;

import android.view.View;

class MenuGoodsClickListener implements View.OnClickListener {

	final MenuGoodsAdapter adapter;

	MenuGoodsClickListener(MenuGoodsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		MenuItemViewHolder holder = (MenuItemViewHolder) v.getTag();

		// 在此处获取点击的位置
		int pos = Integer.valueOf((String) holder.countView.getTag());

		if (adapter.cartListener != null) {
			adapter.cartListener.onItemDeleted(pos, adapter.goods.get(pos).goodsId);
		}
	}

}
