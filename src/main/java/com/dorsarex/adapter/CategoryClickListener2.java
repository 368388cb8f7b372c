/*
 * Opens category browsing, with sort mode 3, for the goods item on the tapped row. The row
 * position comes from the view's String tag; no tag, a position at or past the list end, a row
 * without a goods item, or a category with no name does nothing.
 */
package com.dorsarex.adapter;

import android.text.TextUtils;
import android.view.View;

import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.homePageModel.GoodsDetailInfo;
import com.dorsarex.service.CategoryService;
import com.dorsarex.util.ContextTools;

class CategoryClickListener2 implements View.OnClickListener {
    final GoodsListAdapter owner;

    CategoryClickListener2(GoodsListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            // The tag must be a decimal String: a non-String tag fails the cast and any other text
            // makes Integer.valueOf throw.
            int position = Integer.valueOf((String) v.getTag());
            if (position < owner.goodsList.size()) {
                if (owner.goodsList.get(position).goodsItem != null) {
                    GoodsDetailInfo goodsInfo = owner.goodsList.get(position).goodsItem;
                    if (owner.context != null && goodsInfo.category != null && !TextUtils.isEmpty(goodsInfo.category.name)) {
                        // An item filed under the category named 其他 browses its parent category
                        // instead, so that parent must be non-null here.
                        if (goodsInfo.category.name.equals("其他")) {
                            Logger.debug("GoodsInListItemAdapter", "===================goToCategoryBrowse 其他 goodsInfo.category.parentname = "
                                    + goodsInfo.category.parent.name);
                            ContextTools.goToCategoryBrowseWithSort(owner.context, CategoryService.getInstance(null).getBrowseInitInfo(goodsInfo.category.parent), 3);
                        } else {
                            Logger.debug("GoodsInListItemAdapter", "===================goToCategoryBrowse 其他 goodsInfo.category" +
                                    "name = " + goodsInfo.category.name);
                            ContextTools.goToCategoryBrowseWithSort(owner.context, CategoryService.getInstance(null).getBrowseInitInfo(goodsInfo.category), 3);
                        }
                    }
                }
            }
        }
    }
}
