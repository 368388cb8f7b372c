/*
 * Binds ShopApplyActivity's lvApplyForm to the ui_lv_shop_apply_form list and forwards each item
 * click to onFormItemClick with only the clicked position. reset clears the field but leaves the
 * click listener on the view.
 */
package com.dorsarex.ui.shop;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.dorsarex.android.seller.R;

public class ShopApplyActivity$$ViewInjector {
  public static void inject(Finder finder, final com.dorsarex.ui.shop.ShopApplyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ui_lv_shop_apply_form, "field 'lvApplyForm' and method 'onFormItemClick'");
    target.lvApplyForm = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          // Only the position is passed, so the activity resolves the row from its own formRows
          // list.
          target.onFormItemClick(position);
        }
      });
  }

  public static void reset(com.dorsarex.ui.shop.ShopApplyActivity target) {
    target.lvApplyForm = null;
  }
}
