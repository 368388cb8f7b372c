/*
 * Mirrors the two-action callback in the activity's isSearchActive flag: the first action sets it
 * and the second clears it.
 */
package com.dorsarex.ui.custom;

import com.dorsarex.baseui.TwoActionCallback;

class ShopSearchKeyboardListener implements TwoActionCallback
{
	final ShopSearchActivity activity;
	
	ShopSearchKeyboardListener(ShopSearchActivity aActivity)
	{
		activity = aActivity;
	}

	@Override
	public void onFirstAction()
	{
		activity.isSearchActive = true;
	}

	@Override
	public void onSecondAction()
	{
		activity.isSearchActive = false;
	}
}
