/*
 * Callback that receives the goods category that was selected.
 */
package com.dorsarex.widget;

import com.dorsarex.model.homePageModel.GoodsCategory;

public interface GoodsCategoryListener {

	public void onCategorySelected(GoodsCategory goodsCategory);
}
