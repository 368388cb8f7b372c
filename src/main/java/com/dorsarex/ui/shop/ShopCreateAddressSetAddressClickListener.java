/*
 * Click handler that holds its ShopCreateAddressFragment and forwards every tap to
 * onSetAddressClicked; which view was clicked is ignored.
 */
package com.dorsarex.ui.shop;

import android.view.View;

final class ShopCreateAddressSetAddressClickListener
  implements android.view.View.OnClickListener
{

    final ShopCreateAddressFragment fragment;

    ShopCreateAddressSetAddressClickListener(ShopCreateAddressFragment shopcreateaddressfragment)
    {
        fragment = shopcreateaddressfragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.onSetAddressClicked();
    }
}
