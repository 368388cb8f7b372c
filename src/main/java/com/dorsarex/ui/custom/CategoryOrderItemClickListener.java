/*
 * Applies a sort chosen in the popup: the row position sets sortType, goods reload from page 1,
 * the label shows that row's title, and the popup closes.
 */
package com.dorsarex.ui.custom;

import android.view.View;
import android.widget.AdapterView;

import com.dorsarex.model.PopupWindowItem;
import com.dorsarex.ui.common2.StatisticsHelper;

class CategoryOrderItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryBrowseActivity activity;
    
    CategoryOrderItemClickListener(CategoryBrowseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Sort types start at 1, so the first row gives 1 and the third gives 3.
        activity.sortType = position + 1;
        activity.loadGoodsPage(1);
        activity.sortText.setText(((PopupWindowItem) activity.sortItems.get(position)).title);
        activity.sortPopup.dismiss();
        StatisticsHelper.trackCategory("optional_order", activity.sortType.toString());
    }
}
