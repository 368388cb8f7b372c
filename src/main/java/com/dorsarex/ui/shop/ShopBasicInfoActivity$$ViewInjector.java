/*
 * Fills the seven view fields that ShopBasicInfoActivity reads: five TextViews for description,
 * phone, sex, hometown and profession, and two RelativeLayout rows for sex and hometown. Each
 * lookup is required, so a layout without one of these ids fails at inject. No click listeners are
 * set here. reset nulls every field.
 */
package com.dorsarex.ui.shop;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;

public class ShopBasicInfoActivity$$ViewInjector {

  public static void inject(butterknife.ButterKnife.Finder finder, com.dorsarex.ui.shop.ShopBasicInfoActivity target, Object source) {

    
    target.tvShopDesc = (TextView) finder.findRequiredView(source, R.id.ui_tv_ss_shop_desc, "field 'tvShopDesc'");
    target.tvShopPhone = (TextView) finder.findRequiredView(source, R.id.ui_tv_ss_shop_phone, "field 'tvShopPhone'");
    target.tvSex = (TextView) finder.findRequiredView(source, R.id.ui_tv_sbis_sex, "field 'tvSex'");
    target.tvHomeTown = (TextView) finder.findRequiredView(source, R.id.ui_tv_sbis_hometown, "field 'tvHomeTown'");
    target.tvProfession = (TextView) finder.findRequiredView(source, R.id.ui_tv_sbis_profession, "field 'tvProfession'");
    // The two rows are injected so that bindClickListeners can register on them without its own
    // lookups.
    target.rlSex = (RelativeLayout) finder.findRequiredView(source, R.id.ui_rl_sbis_sex, "field 'rlSex'");
    target.rlHomeTown = (RelativeLayout) finder.findRequiredView(source, R.id.ui_rl_sbis_hometown, "field 'rlHomeTown'");
  }

  public static void reset(com.dorsarex.ui.shop.ShopBasicInfoActivity target) {
    target.tvShopDesc = null;
    target.tvShopPhone = null;
    target.tvSex = null;
    target.tvHomeTown = null;
    target.tvProfession = null;
    target.rlSex = null;
    target.rlHomeTown = null;
  }
}
