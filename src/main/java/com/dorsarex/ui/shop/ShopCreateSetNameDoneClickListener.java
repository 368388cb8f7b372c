/*
 * Click handler that holds its ShopCreateSetNameFragment and forwards every tap to
 * nameSetFinished; which view was clicked is ignored.
 */
package com.dorsarex.ui.shop;

import android.view.View;

final class ShopCreateSetNameDoneClickListener
  implements android.view.View.OnClickListener
{

    final ShopCreateSetNameFragment fragment;

    ShopCreateSetNameDoneClickListener(ShopCreateSetNameFragment shopcreatesetnamefragment)
    {
        fragment = shopcreatesetnamefragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.nameSetFinished();
    }
}
