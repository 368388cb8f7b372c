/*
 * Binds the express settings list from the layout source into the activity's lvSetting field and
 * sends each item click to onItemClicked with the row position. reset clears the field again.
 */
package com.dorsarex.ui.shop;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dorsarex.android.seller.R;

public class ShopSupplySettingsExpressActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorsarex.ui.shop.ShopSupplySettingsExpressActivity target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is not in the source, so the field
    // and the click method never get a null view.
    view = finder.findRequiredView(source, R.id.ui_lv_supply_setting, "field 'lvSetting' and method 'onItemClicked'");
    target.lvSetting = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          target.onItemClicked(position);
        }
      });
  }

  /**
   * Only the list field is cleared. The click listener set by inject stays on the view.
   */
  public static void reset(com.dorsarex.ui.shop.ShopSupplySettingsExpressActivity target) {
    target.lvSetting = null;
  }
}
