/*
 * Sets the soft keyboard from whether keywordsInfo is present. With it, the search input loses
 * focus and the keyboard is hidden; without it, the input takes focus and the keyboard is shown.
 * Both paths log at debug level.
 */
package com.dorsarex.ui.custom;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.dorsarex.analytics.tracking.log.Logger;

class ShopSearchSoftInputRunnable implements Runnable
{
	final ShopSearchActivity activity;
	
	ShopSearchSoftInputRunnable(ShopSearchActivity aActivity)
	{
		activity = aActivity;
	}
	
	@Override
	public void run()
	{
		InputMethodManager imm = (InputMethodManager)(activity.getSystemService(Context.INPUT_METHOD_SERVICE));
		if (activity.keywordsInfo != null)
		{
			activity.searchInput.clearFocus();
			// hideSoftInputFromWindow returns whether a keyboard was actually hidden; that flag is
			// only logged.
			boolean hiddenFlag = imm.hideSoftInputFromWindow(activity.searchInput.getWindowToken(),0);
			Logger.debug(ShopSearchActivity.class.getSimpleName(), "====================tthide soft flag = " + hiddenFlag);
		}
		else
		{
			activity.searchInput.requestFocus();
			imm.showSoftInput(activity.searchInput, 0);
			Logger.debug(ShopSearchActivity.class.getSimpleName(), "====================ttshow soft");
		}
	}
}
