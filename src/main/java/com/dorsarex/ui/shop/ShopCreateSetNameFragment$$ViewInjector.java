/*
 * Binds ShopCreateSetNameFragment's shop-name input to the inflated view and sends clicks on the
 * set-name next button to nameSetFinished; reset clears only etShopName and leaves the click
 * listener on the button.
 */
package com.dorsarex.ui.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsarex.android.seller.R;

public   class ShopCreateSetNameFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorsarex.ui.shop.ShopCreateSetNameFragment target, Object source) {
    target.etShopName = (android.widget.EditText) finder.findRequiredView(source, R.id.ui_et_shop_create_shop_name, "field 'etShopName'");
    View view;
    view = finder.findRequiredView(source, R.id.ui_btn_shopcreate_setname_next, "method 'nameSetFinished'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.nameSetFinished();
        }
      });
  }

  public static void reset(com.dorsarex.ui.shop.ShopCreateSetNameFragment target) {
    target.etShopName = null;
  }
}
