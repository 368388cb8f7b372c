/*
 * Click handler for goods evaluation items. It parses the clicked view's tag as an index and
 * passes that index to the owner's selectItem.
 */
package com.dorsarex.widget;

import android.view.View;

class GoodsEvaluationClickListener implements View.OnClickListener {
	
	final CustomGoodsEvaluationView owner;
	
	GoodsEvaluationClickListener(CustomGoodsEvaluationView owner) {
		this.owner = owner;
	}

	@Override
    public void onClick(View view) {
		owner.selectItem(Integer.parseInt(view.getTag().toString()));
	}
};
