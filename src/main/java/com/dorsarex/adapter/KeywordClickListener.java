/*
 * Opens the screen for a chosen keyword entry: a keyword starts a food search and a category entry
 * opens category browsing for its categoryVO. Nothing happens when the adapter has no context.
 */
package com.dorsarex.adapter;

import com.dorsarex.model.SearchGoodsAndShopsParams.SearchType;
import com.dorsarex.model.homePageModel.KeywordsInfo;
import com.dorsarex.enums.AdapterViewType;
import com.dorsarex.service.CategoryService;
import com.dorsarex.util.ContextTools;
import com.dorsarex.widget.KeywordSelectListener;

class KeywordClickListener implements KeywordSelectListener {
    final GoodsListAdapter owner;

    KeywordClickListener(GoodsListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onKeywordSelected(KeywordsInfo keywordInfo) {
        if (keywordInfo.isKeywords) {
            if (owner.context != null) {
                // The last argument is true only when the adapter's adapterType is
                // ADAPTER_CATEGORY_TYPE; adapterType must be non-null for equals.
                ContextTools.goToShopSearch(owner.context, SearchType.FOOD_SEARCH, keywordInfo, owner.adapterType.equals(AdapterViewType.ADAPTER_CATEGORY_TYPE));
            }
        } else {
            if (owner.context != null) {
                ContextTools.goToCategoryBrowse(owner.context,
                        CategoryService.getInstance(null).getBrowseInitInfo(keywordInfo.categoryVO));
            }
        }
    }
}
