/*
 * Wires the rejected-application screen. inject finds the apply-again button and the introduction
 * button and gives each a debouncing listener that calls onApplyAgain or platformIntroduced on
 * target. reset is empty because no view fields are stored.
 */
package com.dorsarex.ui.shop;

import com.dorsarex.android.seller.R;

public class ShopApplyStatusRejectedFragment$$ViewInjector {

  public static void inject(final butterknife.ButterKnife.Finder finder, final com.dorsarex.ui.shop.ShopApplyStatusRejectedFragment target, Object source) {
    android.view.View view = null;
                    
    
    view = finder.findRequiredView(source, R.id.ui_btn_shop_apply_again, "method 'onApplyAgain'");
    ((android.view.View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onApplyAgain();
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

  public static void reset(com.dorsarex.ui.shop.ShopApplyStatusRejectedFragment target) {
  }
}
