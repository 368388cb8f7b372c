/*
 * Handles a tap in the first column of CategoriesExpandTabView's three-level category picker. If
 * the tapped category has children, they fill the second column, the third column is emptied, and
 * the popup stays open. If it has none, it is the final choice: a level-1 CategoryBrowseInitInfo
 * is built and passed to selectClickListener, the lower columns are emptied, and the popup is
 * closed. All the state this reads and writes lives in fields of the view.
 */
package com.dorsarex.widget;

import com.dorsarex.adapter.CategorySelectListener;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.Category;
import com.dorsarex.model.CategoryBrowseInitInfo;

import java.util.ArrayList;

class FirstLevelCategoryListener implements CategorySelectListener {
    final CategoriesExpandTabView view;

    FirstLevelCategoryListener(CategoriesExpandTabView categoriesExpandTabView) {
        this.view = categoriesExpandTabView;
    }

    @Override
    public void onSelect(int requestCode) {
        Logger.info("dingzuo", "adapter1 响应+" + requestCode);
        // The index is stored before branching, so the leaf branch reads oneLevelIndex equal to
        // requestCode; this makes oneLevelCategoryId and selectedCategoryId the same id there.
        this.view.oneLevelIndex = requestCode;
        if (((Category) this.view.oneLevelCategories.get(requestCode)).categories != null) {
            this.view.oneLevelIndex = requestCode;
            this.view.oneLevelTitle = ((Category) this.view.oneLevelCategories.get(this.view.oneLevelIndex)).name;
            this.view.twoLevelCategories = ((Category) this.view.oneLevelCategories.get(requestCode)).categories;
            this.view.twoLevelAdapter.setCategories(this.view.twoLevelCategories);
            // Clearing the third column drops any deeper choice made under the previously selected
            // first-level category.
            this.view.threeLevelAdapter.clearSelection();
            this.view.threeLevelAdapter.setCategories(new ArrayList<Category>());
            this.view.oneLevelAdapter.setSelectedId(((Category) this.view.oneLevelCategories.get(requestCode)).id);
          } else {
            // Without a listener the titles and columns still update, but no one is notified of
            // the choice.
            if (this.view.selectClickListener != null) {
              this.view.pendingInitInfo = new CategoryBrowseInitInfo();
              this.view.pendingInitInfo.oneLevelCategoryId = ((Category) this.view.oneLevelCategories.get(this.view.oneLevelIndex)).id;
              this.view.pendingInitInfo.selectedCategoryId = ((Category) this.view.oneLevelCategories.get(requestCode)).id;
              this.view.pendingInitInfo.category = ((Category) this.view.oneLevelCategories.get(this.view.oneLevelIndex));
              // lists is carried over unchanged from initInfo.
              this.view.pendingInitInfo.lists = this.view.initInfo.lists;
              this.view.pendingInitInfo.selectedlevel = 1;
              this.view.selectClickListener.onCategoryBrowse((Category) this.view.oneLevelCategories.get(requestCode), this.view.pendingInitInfo);
            }
            this.view.oneLevelTitle = ((Category) this.view.oneLevelCategories.get(this.view.oneLevelIndex)).name;
            this.view.twoLevelAdapter.clearSelection();
            this.view.twoLevelAdapter.setCategories(new ArrayList<Category>());
            this.view.threeLevelAdapter.clearSelection();
            this.view.threeLevelAdapter.setCategories(new ArrayList<Category>());
            this.view.oneLevelAdapter.setSelectedId(((Category) this.view.oneLevelCategories.get(requestCode)).id);
            this.view.dismissPopup();
          }
    }
}
