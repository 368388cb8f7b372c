/*
 * Click handler that holds its ShopCreateAddressFragment and forwards every tap to
 * onShopCreateAddressSetDone; which view was clicked is ignored.
 */
package com.dorsarex.ui.shop;

import android.view.View;

final class ShopCreateAddressDoneClickListener
  implements android.view.View.OnClickListener
{

    final ShopCreateAddressFragment fragment;

    ShopCreateAddressDoneClickListener(ShopCreateAddressFragment shopcreateaddressfragment)
    {
        fragment = shopcreateaddressfragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.onShopCreateAddressSetDone();
    }
}
