/*
 * Binds the supply-settings ListView into ShopSupplySettingsNearByActivity.lvSetting and forwards
 * each item tap to its onItemClicked; reset clears the field again.
 */
package com.dorsarex.ui.shop;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dorsarex.android.seller.R;

public class ShopSupplySettingsNearByActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorsarex.ui.shop.ShopSupplySettingsNearByActivity target, Object source) {
    View view;
    // findRequiredView requires the view to exist, and the description string names the field and
    // method in its error.
    view = finder.findRequiredView(source, R.id.ui_lv_supply_setting, "field 'lvSetting' and method 'onItemClicked'");
    target.lvSetting = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position p2 is passed on; the id and views are dropped.
          target.onItemClicked(p2);
        }
      });
  }

  public static void reset(com.dorsarex.ui.shop.ShopSupplySettingsNearByActivity target) {
    target.lvSetting = null;
  }
}
