/*
 * Binds ShopCreateBaseInfoFragment's chef-name and invitation-code inputs, service-terms text,
 * address value text and address row to the inflated view, and routes clicks on the address row to
 * onSetAddressClicked and on the next button to goShopCreateNextStep.
 */
package com.dorsarex.ui.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsarex.android.seller.R;

public   class ShopCreateBaseInfoFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorsarex.ui.shop.ShopCreateBaseInfoFragment target, Object source) {
    target.etChefName = (android.widget.EditText) finder.findRequiredView(source, R.id.ui_et_shop_create_basic_info_name, "field 'etChefName'");
    target.etIvitationCode = (android.widget.EditText) finder.findRequiredView(source, R.id.ui_et_ivitation_code, "field 'etIvitationCode'");
    target.tvServiceTerms = (android.widget.TextView) finder.findRequiredView(source, R.id.ui_tv_ar_service_terms, "field 'tvServiceTerms'");
    target.tvAddressValue = (android.widget.TextView) finder.findRequiredView(source, R.id.ui_tv_shop_address_value, "field 'tvAddressValue'");
    View view;
    // The same view is both stored as layAddress and given the click handler, so disabling
    // layAddress, as fillOpenCheckInfo does, also stops clicks from opening the address picker.
    view = finder.findRequiredView(source, R.id.ui_btn_shop_create_go_set_address, "field 'layAddress' and method 'onSetAddressClicked'");
    target.layAddress = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onSetAddressClicked();
        }
      });
    // The next button is not stored as a field; only its click handler is attached.
    view = finder.findRequiredView(source, R.id.ui_btn_shopcreate_basicinfo_next, "method 'goShopCreateNextStep'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.goShopCreateNextStep();
        }
      });
  }

  /**
   * Clears the five view fields; the click listeners set in inject remain on their views.
   */
  public static void reset(com.dorsarex.ui.shop.ShopCreateBaseInfoFragment target) {
    target.etChefName = null;
    target.etIvitationCode = null;
    target.tvServiceTerms = null;
    target.tvAddressValue = null;
    target.layAddress = null;
  }
}
