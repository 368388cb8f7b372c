/*
 * Binds the supply ListView of GoodsSupplyTypeConfigActivity by id for ButterKnife as a required
 * view in inject, and clears that field again in reset.
 */
package com.dorsarex.ui.goods;

import butterknife.ButterKnife.Finder;

import com.dorsarex.android.seller.R;

public class GoodsSupplyTypeConfigActivity$$ViewInjector {
  public static void inject(Finder finder, final com.dorsarex.ui.goods.GoodsSupplyTypeConfigActivity target, Object source) {
    target.lvSupply = (android.widget.ListView) finder.findRequiredView(source, R.id.ui_lv_sgc_supply, "field 'lvSupply'");
  }

  public static void reset(com.dorsarex.ui.goods.GoodsSupplyTypeConfigActivity target) {
    target.lvSupply = null;
  }
}
