/*
 * Binds the two buttons of the approved-application screen to the fragment. inject looks up each
 * required view in source by id and attaches a debouncing click listener that calls showOpenShop
 * or platformIntroduced on target. reset has nothing to clear, because the fragment keeps no view
 * fields.
 */
package com.dorsarex.ui.shop;

import com.dorsarex.android.seller.R;

public class ShopApplyStatusAllowedFragment$$ViewInjector {

  public static void inject(final butterknife.ButterKnife.Finder finder, final com.dorsarex.ui.shop.ShopApplyStatusAllowedFragment target, Object source) {
    android.view.View view = null;
                                          
    
    // The last argument names the binding in the error that findRequiredView raises when the id is
    // absent from the layout.
    view = finder.findRequiredView(source, R.id.ui_btn_show_shop_create, "method 'showOpenShop'");
    ((android.view.View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showOpenShop();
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

  public static void reset(com.dorsarex.ui.shop.ShopApplyStatusAllowedFragment target) {
  }
}
