/*
 * Callback that receives the chosen category together with a CategoryBrowseInitInfo describing how
 * it was reached.
 */
package com.dorsarex.widget;

import com.dorsarex.model.Category;
import com.dorsarex.model.CategoryBrowseInitInfo;

public interface CategoryBrowseCallback {
    public void onCategoryBrowse(Category category, CategoryBrowseInitInfo categoryBrowseInitInfo);
}
