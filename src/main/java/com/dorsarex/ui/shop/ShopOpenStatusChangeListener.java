/*
 * Forwards each checked change to ShopSettingsActivity.onShopOpenStatusChanged, passing the button
 * instead of the new flag, so the activity must read the state from the button itself.
 */
package com.dorsarex.ui.shop;

import android.widget.CompoundButton;

final class ShopOpenStatusChangeListener
  implements android.widget.CompoundButton.OnCheckedChangeListener
{

	final ShopSettingsActivity activity;

	ShopOpenStatusChangeListener(ShopSettingsActivity shopsettingsactivity)
	{
		activity = shopsettingsactivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
	{
		activity.onShopOpenStatusChanged(compoundbutton);
	}
}
