/*
 * Dialog button handler for ShopSettingsActivity that unchecks the open-status switch and then
 * sets shopBaseInfo.isOpen to true, ignoring which button fired it.
 */
package com.dorsarex.ui.shop;

import android.content.DialogInterface;

class OpenShopConfirmListener2 implements DialogInterface.OnClickListener
{
    final ShopSettingsActivity activity;

    OpenShopConfirmListener2(ShopSettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {

        activity.swOpenStatus.setChecked(false);
        activity.shopBaseInfo.isOpen = true;
    }

}
