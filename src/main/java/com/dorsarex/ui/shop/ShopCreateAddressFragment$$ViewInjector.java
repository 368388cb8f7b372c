/*
 * Wires ShopCreateAddressFragment to its inflated view: it assigns the address label and address
 * value TextViews, and routes clicks on the set-address button to onSetAddressClicked and on the
 * finish button to onShopCreateAddressSetDone. reset clears only the two TextView fields; the
 * click listeners stay on the views.
 */
package com.dorsarex.ui.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsarex.android.seller.R;

public   class ShopCreateAddressFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorsarex.ui.shop.ShopCreateAddressFragment target, Object source) {
    target.tvAddress = (android.widget.TextView) finder.findRequiredView(source, R.id.ui_tv_shop_address, "field 'tvAddress'");
    target.tvAddressValue = (android.widget.TextView) finder.findRequiredView(source, R.id.ui_tv_shop_address_value, "field 'tvAddressValue'");
    View view;
    view = finder.findRequiredView(source, R.id.ui_btn_shop_create_go_set_address, "method 'onSetAddressClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onSetAddressClicked();
        }
      });
    // The finish button is the only path here to the fragment's validation and its
    // listener.onAction call.
    view = finder.findRequiredView(source, R.id.ui_btn_shopcreate_finish, "method 'onShopCreateAddressSetDone'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onShopCreateAddressSetDone();
        }
      });
  }

  public static void reset(com.dorsarex.ui.shop.ShopCreateAddressFragment target) {
    target.tvAddress = null;
    target.tvAddressValue = null;
  }
}
