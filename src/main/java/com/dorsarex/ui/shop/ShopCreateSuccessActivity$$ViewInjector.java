/*
 * Binds ShopCreateSuccessActivity's success prompt, chef avatar image and chef name text to their
 * views on inject and clears all three on reset; findRequiredView fails if any of the ids is
 * missing from the layout.
 */
package com.dorsarex.ui.shop;

import butterknife.ButterKnife;

import com.dorsarex.android.seller.R;

public   class ShopCreateSuccessActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorsarex.ui.shop.ShopCreateSuccessActivity target, Object source) {
    target.customSuccessPromptView = (com.dorsarex.widget.CustomSuccessPromptView) finder.findRequiredView(source, R.id.reg_success_prompt, "field 'customSuccessPromptView'");
    target.imvhef = (com.dorsarex.baseui.widget.CircleImageView) finder.findRequiredView(source, R.id.imv_chef, "field 'imvhef'");
    target.tvChefName = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_chef_name, "field 'tvChefName'");
  }

  public static void reset(com.dorsarex.ui.shop.ShopCreateSuccessActivity target) {
    target.customSuccessPromptView = null;
    target.imvhef = null;
    target.tvChefName = null;
  }
}
