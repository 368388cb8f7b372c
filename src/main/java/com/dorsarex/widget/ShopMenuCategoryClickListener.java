/*
 * Click handler for shop menu categories. It parses the clicked view's tag as an index and selects
 * that category on the owner.
 */
package com.dorsarex.widget;

import android.view.View;

class ShopMenuCategoryClickListener implements View.OnClickListener {

	final CustomShopMenuCategory owner;
	
	ShopMenuCategoryClickListener(CustomShopMenuCategory owner) {
		this.owner = owner;
	}

	@Override
    public void onClick(View view) {
    	owner.selectCategory(Integer.parseInt(view.getTag().toString()));
    }
}
