/*
 * Callback that receives a picked category together with its browse initialization info.
 */
package com.dorsarex.widget;

import com.dorsarex.model.Category;
import com.dorsarex.model.CategoryBrowseInitInfo;

public interface CategorySelectListener {

	public void onCategoryPicked(Category category, CategoryBrowseInitInfo initInfo);
}
