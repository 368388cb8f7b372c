/*
 * Handles a tap in the third column, where every item is treated as a final choice with no check
 * for children. It highlights the item and closes the popup. If a listener is set, it passes a
 * level-3 CategoryBrowseInitInfo carrying all three ids to selectClickListener. It then shows the
 * second-level name on the left and the tapped name on the right.
 */
package com.dorsarex.widget;

import com.dorsarex.adapter.CategorySelectListener;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.Category;
import com.dorsarex.model.CategoryBrowseInitInfo;

class ThirdLevelCategoryListener implements CategorySelectListener {
    final CategoriesExpandTabView view;

    ThirdLevelCategoryListener(CategoriesExpandTabView categoriesExpandTabView) {
        this.view = categoriesExpandTabView;
    }

    @Override
    public void onSelect(int requestCode) {
        Logger.info("dingzuo", "adapter2 响应");
        this.view.threeLevelAdapter.setHighlightedId(((Category) this.view.threeLevelCategories.get(requestCode)).id);
        // Here the popup closes before the listener runs, whereas the first two levels notify
        // first and dismiss last.
        this.view.dismissPopup();
        if (this.view.selectClickListener != null) {
            this.view.pendingInitInfo = new CategoryBrowseInitInfo();
            // The indices come from earlier first- and second-level taps. threeLevelCategoryId and
            // selectedCategoryId are both the tapped id.
            this.view.pendingInitInfo.oneLevelCategoryId = ((Category) this.view.oneLevelCategories.get(this.view.oneLevelIndex)).id;
            this.view.pendingInitInfo.twoLevelCategoryId = ((Category) this.view.twoLevelCategories.get(this.view.twoLevelIndex)).id;
            this.view.pendingInitInfo.threeLevelCategoryId = ((Category) this.view.threeLevelCategories.get(requestCode)).id;
            this.view.pendingInitInfo.selectedCategoryId = ((Category) this.view.threeLevelCategories.get(requestCode)).id;
            this.view.pendingInitInfo.category = ((Category) this.view.oneLevelCategories.get(this.view.oneLevelIndex));
            this.view.pendingInitInfo.lists = this.view.initInfo.lists;
            this.view.pendingInitInfo.selectedlevel = 3;
            this.view.selectClickListener.onCategoryBrowse((Category) this.view.threeLevelCategories.get(requestCode), this.view.pendingInitInfo);
        }
        this.view.setLeftTitle(this.view.twoLevelTitle);
        this.view.setRightTitle(((Category) this.view.threeLevelCategories.get(requestCode)).name);
    }
}
