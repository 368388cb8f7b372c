/*
 * Starts a search from the keyboard's search or unspecified action. It hides the keyboard, copies
 * the input text into keyword, and restarts the search when the current type is shop or food
 * search.
 */
package com.dorsarex.ui.custom;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dorsarex.model.SearchGoodsAndShopsParams;

class ShopSearchEditorActionListener implements TextView.OnEditorActionListener
{
	final ShopSearchActivity activity;
	
	ShopSearchEditorActionListener(ShopSearchActivity aActivity)
	{
		activity = aActivity;
	}
	
	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent)
	{
		if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH)
		{
			activity.hideKeyboard();
			
			activity.keyword = activity.searchInput.getText().toString();
			
			boolean reqNow = false;
			if (activity.searchType == SearchGoodsAndShopsParams.SearchType.SHOP_SEARCH)
			{
				reqNow = true;
			}
			else if (activity.searchType == SearchGoodsAndShopsParams.SearchType.FOOD_SEARCH)
			{
				reqNow = true;
			}
			
			if (reqNow)
			{
				activity.restartSearch();
			}
		}
		
		// Every editor action is reported as handled, including the ones this listener ignores.
		return true;
	}
}
