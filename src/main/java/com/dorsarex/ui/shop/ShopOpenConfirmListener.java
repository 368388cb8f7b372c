/*
 * Positive-button handler of the shop-opening confirmation dialog. It keeps the fragment,
 * activity, name and description; on click it hides the keyboard and sends ApiClient.openShop, and
 * OpenShopCallback later reads these same fields.
 */
package com.dorsarex.ui.shop;

import android.app.Activity;
import android.content.DialogInterface;

import com.dorsarex.api.ApiClient;

class ShopOpenConfirmListener
  implements android.content.DialogInterface.OnClickListener
{

    final ShopCreateBaseInfoFragment fragment;
    final Activity activity;
    final String shopName;
    final String shopInfo;

    ShopOpenConfirmListener(ShopCreateBaseInfoFragment shopcreatebaseinfofragment, Activity activity, String shopName, String shopInfo)
    {
        fragment = shopcreatebaseinfofragment;
        this.activity = activity;
        this.shopName = shopName;
        this.shopInfo = shopInfo;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        fragment.hideKeyboard();
        // fragment.address is read at click time, not when the listener is built, so the latest
        // address set in the fragment is sent.
        ApiClient.openShop(activity, shopName, shopInfo, fragment.address, new OpenShopCallback(this, activity));
    }
}
