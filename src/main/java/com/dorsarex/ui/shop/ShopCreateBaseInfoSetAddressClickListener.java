/*
 * Click handler that holds its ShopCreateBaseInfoFragment and forwards every tap to
 * onSetAddressClicked; which view was clicked is ignored.
 */
package com.dorsarex.ui.shop;

import android.view.View;

final class ShopCreateBaseInfoSetAddressClickListener
  implements android.view.View.OnClickListener
{

    final ShopCreateBaseInfoFragment fragment;

    ShopCreateBaseInfoSetAddressClickListener(ShopCreateBaseInfoFragment shopcreatebaseinfofragment)
    {
        fragment = shopcreatebaseinfofragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.onSetAddressClicked();
    }
}
