/*
 * Binds ShopCreateActivity's viewContainer to the R.id.ui_shop_create_container view on inject and
 * clears it on reset; findRequiredView fails if the layout lacks that id.
 */
package com.dorsarex.ui.shop;

import butterknife.ButterKnife;

import com.dorsarex.android.seller.R;

public   class ShopCreateActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorsarex.ui.shop.ShopCreateActivity target, Object source) {
    target.viewContainer = (android.view.View) finder.findRequiredView(source, R.id.ui_shop_create_container, "field 'viewContainer'");
  }

  public static void reset(com.dorsarex.ui.shop.ShopCreateActivity target) {
    target.viewContainer = null;
  }
}
