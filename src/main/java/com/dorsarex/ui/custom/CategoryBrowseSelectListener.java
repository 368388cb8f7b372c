/*
 * When a category is chosen in the browse widget, updates the activity's list margin and selector,
 * records the new category id, logs a tracking event and reloads goods from page 1.
 */
package com.dorsarex.ui.custom;

import com.dorsarex.model.Category;
import com.dorsarex.model.CategoryBrowseInitInfo;
import com.dorsarex.ui.common2.StatisticsHelper;
import com.dorsarex.widget.CategoryBrowseCallback;

class CategoryBrowseSelectListener implements CategoryBrowseCallback
{
	final CategoryBrowseActivity activity;
	
	CategoryBrowseSelectListener(CategoryBrowseActivity aActivity)
	{
		activity = aActivity;
	}
    
	@Override
    public void onCategoryBrowse(Category category, CategoryBrowseInitInfo categoryInfo)
    {
        activity.updateListMargin(categoryInfo);
        activity.categorySelect.setData(categoryInfo);
        // intValue narrows the id to int before it is widened back to long, so ids outside the int
        // range lose their high bits.
        activity.categoryId = (long)category.id.intValue();
        StatisticsHelper.trackCityEvent("cat_list", activity.categoryId.toString());
        activity.loadGoodsPage(1);
    }
}
