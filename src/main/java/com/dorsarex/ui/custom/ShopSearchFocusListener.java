/*
 * Click listener that makes the search input's cursor visible when the clicked view is that input;
 * clicks on other views are ignored.
 */
package com.dorsarex.ui.custom;

import android.view.View;

class ShopSearchFocusListener implements View.OnClickListener
{
	final ShopSearchActivity activity;
	
	ShopSearchFocusListener(ShopSearchActivity aActivity)
	{
		activity = aActivity;
	}
	
    @Override
    public void onClick(View v)
    {
        if (v.getId() == activity.searchInput.getId())
        {
        	activity.searchInput.setCursorVisible(true);
        }
    }
}
