/*
 * Handles a tap in the second column of the category picker. A category with children fills the
 * third column and marks itself selected, leaving the popup open. A leaf builds a level-2
 * CategoryBrowseInitInfo and notifies selectClickListener. It then shows the first- and
 * second-level names as the left and right titles, empties the third column and closes the popup.
 */
package com.dorsarex.widget;

import com.dorsarex.adapter.CategorySelectListener;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.Category;
import com.dorsarex.model.CategoryBrowseInitInfo;

import java.util.ArrayList;

class SecondLevelCategoryListener implements CategorySelectListener {
    final CategoriesExpandTabView view;

    SecondLevelCategoryListener(CategoriesExpandTabView categoriesExpandTabView) {
        this.view = categoriesExpandTabView;
    }

    @Override
    public void onSelect(int requestCode) {
        Logger.info("dingzuo", "adapter1 响应+" + requestCode);
        // The index and title are stored before branching, so both paths, and any later
        // third-level tap, see this choice.
        this.view.twoLevelIndex = requestCode;
        this.view.twoLevelTitle = ((Category) this.view.twoLevelCategories.get(this.view.twoLevelIndex)).name;
        if (((Category) this.view.twoLevelCategories.get(requestCode)).categories != null) {
            this.view.threeLevelCategories = ((Category) this.view.twoLevelCategories.get(requestCode)).categories;
            this.view.threeLevelAdapter.setCategories(this.view.threeLevelCategories);
            this.view.twoLevelAdapter.setSecondSelectedId(((Category) this.view.twoLevelCategories.get(requestCode)).id);
        } else {
            if (this.view.selectClickListener != null) {
              this.view.pendingInitInfo = new CategoryBrowseInitInfo();
              // oneLevelIndex comes from the last first-level tap. twoLevelIndex equals
              // requestCode here, so twoLevelCategoryId and selectedCategoryId hold the same id.
              this.view.pendingInitInfo.oneLevelCategoryId = ((Category) this.view.oneLevelCategories.get(this.view.oneLevelIndex)).id;
              this.view.pendingInitInfo.twoLevelCategoryId = ((Category) this.view.twoLevelCategories.get(this.view.twoLevelIndex)).id;
              this.view.pendingInitInfo.selectedCategoryId = ((Category) this.view.twoLevelCategories.get(requestCode)).id;
              // category is the first-level parent; the tapped item itself is passed as the first
              // argument of onCategoryBrowse.
              this.view.pendingInitInfo.category = ((Category) this.view.oneLevelCategories.get(this.view.oneLevelIndex));
              this.view.pendingInitInfo.lists = this.view.initInfo.lists;
              this.view.pendingInitInfo.selectedlevel = 2;
              this.view.selectClickListener.onCategoryBrowse((Category) this.view.twoLevelCategories.get(requestCode), this.view.pendingInitInfo);
            }
            this.view.setLeftTitle(this.view.oneLevelTitle);
            this.view.setRightTitle(this.view.twoLevelTitle);
            this.view.threeLevelAdapter.clearSelection();
            this.view.threeLevelAdapter.setCategories(new ArrayList<Category>());
            this.view.twoLevelAdapter.setSecondSelectedId(((Category) this.view.twoLevelCategories.get(requestCode)).id);
            this.view.dismissPopup();
          }
    }
}
