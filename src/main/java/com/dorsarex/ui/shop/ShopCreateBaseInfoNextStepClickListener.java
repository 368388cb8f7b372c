/*
 * Click handler that holds its ShopCreateBaseInfoFragment and forwards every tap to
 * goShopCreateNextStep; which view was clicked is ignored.
 */
package com.dorsarex.ui.shop;

import android.view.View;

final class ShopCreateBaseInfoNextStepClickListener
  implements android.view.View.OnClickListener
{

    final ShopCreateBaseInfoFragment fragment;

    ShopCreateBaseInfoNextStepClickListener(ShopCreateBaseInfoFragment shopcreatebaseinfofragment)
    {
        fragment = shopcreatebaseinfofragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.goShopCreateNextStep();
    }
}
