/*
 * Passes the position of a tapped list row to
 * SelectGoodsCategoryTwoStageActivity.onCategorySelected, which maps it to a category; the view
 * and id are ignored.
 */
package com.dorsarex.ui.goods;

import android.view.View;
import android.widget.AdapterView;

final class SelectGoodsTwoStageItemClickListener implements
		AdapterView.OnItemClickListener {
	final SelectGoodsCategoryTwoStageActivity activity;

	SelectGoodsTwoStageItemClickListener(
			SelectGoodsCategoryTwoStageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			final int position, long id) {
		activity.onCategorySelected(position);
	}
}
