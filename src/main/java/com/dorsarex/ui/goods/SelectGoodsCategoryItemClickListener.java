/*
 * Forwards the position of a tapped row in the category list to
 * SelectGoodsCategoryActivity.onCategorySelected; the row view and the id are not used.
 */
package com.dorsarex.ui.goods;

import android.view.View;
import android.widget.AdapterView;

final class SelectGoodsCategoryItemClickListener implements
		AdapterView.OnItemClickListener {
	final SelectGoodsCategoryActivity activity;
	SelectGoodsCategoryItemClickListener(SelectGoodsCategoryActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			final int position, long id) {
		activity.onCategorySelected(position);
	}

}
