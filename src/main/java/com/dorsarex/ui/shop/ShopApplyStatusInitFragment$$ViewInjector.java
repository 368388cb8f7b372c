/*
 * Wires the initial application screen. inject looks up the apply button, stores it in
 * target.btnShopApply and attaches a debouncing listener that calls applyForShopCreate. It then
 * hooks the introduction button to platformIntroduced. reset nulls btnShopApply so the fragment
 * keeps no reference to a discarded view.
 */
package com.dorsarex.ui.shop;

import android.widget.Button;

import com.dorsarex.android.seller.R;

public class ShopApplyStatusInitFragment$$ViewInjector {

  public static void inject(final butterknife.ButterKnife.Finder finder, final com.dorsarex.ui.shop.ShopApplyStatusInitFragment target, Object source) {
    android.view.View view = null;
                    
    
    // One view serves both a field and a click method, so it is looked up once, cast to Button for
    // the field and given the listener.
    view = finder.findRequiredView(source, R.id.ui_btn_apply_for_shop_create, "field 'btnShopApply' and method 'applyForShopCreate'");
    target.btnShopApply = (Button) view;
    ((android.view.View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.applyForShopCreate();
        }
      });
    view = finder.findRequiredView(source, R.id.ui_btn_platform_introduced, "method 'platformIntroduced'");
    ((android.view.View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.platformIntroduced();
        }
      });
  }

  public static void reset(com.dorsarex.ui.shop.ShopApplyStatusInitFragment target) {
    target.btnShopApply = null;
  }
}
