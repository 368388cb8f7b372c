/*
 * Handles a choice in the search-type popup. The clicked row selects goods or shop search and
 * closes the popup; nothing happens if the type is unchanged or another view was clicked. With an
 * empty keyword the activity just switches type and redraws its type view. Otherwise it runs
 * applySearch with the new type and the current text.
 */
package com.dorsarex.ui.custom;

import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.dorsarex.android.seller.R;
import com.dorsarex.model.SearchGoodsAndShopsParams;

class ShopSearchTypeClickListener implements View.OnClickListener
{
	final ShopSearchPopupClickListener popupListener;
	
	final PopupWindow popupWindow;
	
	ShopSearchTypeClickListener(ShopSearchPopupClickListener aPopupListener, PopupWindow aPopupWindow)
	{
		popupListener = aPopupListener;
		
		popupWindow = aPopupWindow;
	}
	
	@Override
    public void onClick(View v)
    {
        SearchGoodsAndShopsParams.SearchType searchType = null;
        
        int viewId = v.getId();
        if (viewId == R.id.ui_ll_popw_goods)
        {
        	popupWindow.dismiss();
            searchType = SearchGoodsAndShopsParams.SearchType.FOOD_SEARCH;
        }
        else if (viewId == R.id.ui_ll_popw_chef)
        {
        	popupWindow.dismiss();
            searchType = SearchGoodsAndShopsParams.SearchType.SHOP_SEARCH;
        }
        
        // The activity is reached through the popup listener that created this instance.
        if (searchType != popupListener.activity.searchType && searchType != null)
        {
            String keyword = popupListener.activity.searchInput.getText().toString();
            
            if (TextUtils.isEmpty(keyword))
            {
            	popupListener.activity.searchType = searchType;
            	popupListener.activity.updateSearchTypeView();
            }
            else
            {
            	popupListener.activity.applySearch(searchType, keyword);
            }
        }
    }
}
