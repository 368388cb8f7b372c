/*
 * On each edit of the search input, shows the clear button while there is text. When the field
 * becomes empty, it hides the button and drops any categoryId from keywordsInfo.
 */
package com.dorsarex.ui.custom;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ShopSearchTextWatcher implements TextWatcher
{
	final ShopSearchActivity activity;
	
	ShopSearchTextWatcher(ShopSearchActivity aActivity)
	{
		activity = aActivity;
	}
	
	@Override
	public void afterTextChanged(Editable s)
	{
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		if (activity.searchInput.getText().toString().length() == 0)
		{
			activity.clearSearchView.setVisibility(View.INVISIBLE);
			if (activity.keywordsInfo != null)
			{
				activity.keywordsInfo.categoryId = null;
			}
		}
		else
		{
			activity.clearSearchView.setVisibility(View.VISIBLE);
		}
	}
}
