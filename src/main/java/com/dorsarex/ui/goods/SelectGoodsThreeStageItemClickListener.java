/*
 * Passes the position of a tapped list row to
 * SelectGoodsCategoryThreeStageActivity.onCategorySelected, which maps that position to a
 * category; the view and id are ignored.
 */
package com.dorsarex.ui.goods;

import android.view.View;
import android.widget.AdapterView;

final class SelectGoodsThreeStageItemClickListener implements
		AdapterView.OnItemClickListener {
	final SelectGoodsCategoryThreeStageActivity activity;

	SelectGoodsThreeStageItemClickListener(
			SelectGoodsCategoryThreeStageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			final int position, long id) {
		activity.onCategorySelected(position);
	}
}
