/*
 * Dialog button handler that calls toggleShopStatus on ShopSettingsActivity, ignoring which button
 * was pressed.
 */
package com.dorsarex.ui.shop;

import android.content.DialogInterface;

class ShopSettingsDialogAction implements DialogInterface.OnClickListener
{

    final ShopSettingsActivity activity;
    ShopSettingsDialogAction(ShopSettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.toggleShopStatus();
    }
}
