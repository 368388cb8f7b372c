/*
 * Binds the top-level category list. inject finds the required list view, stores it in
 * lvCategories and sends item clicks to onCategorySelected, and reset clears the field again.
 */
package com.dorsarex.ui.goods;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.dorsarex.android.seller.R;

public class SelectGoodsCategoryActivity$$ViewInjector {
  public static void inject(Finder finder, final SelectGoodsCategoryActivity target, Object source) {
    View view;
    // The description names the field and the method, so a missing view can be reported with them.
    view = finder.findRequiredView(source, R.id.ui_lv_select_category, "field 'lvCategories' and method 'onCategorySelected'");
    target.lvCategories = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          // The raw adapter position is passed on; this list has no header, so the target uses it
          // directly as an index.
          target.onCategorySelected(position);
        }
      });
  }

  public static void reset(SelectGoodsCategoryActivity target) {
    target.lvCategories = null;
  }
}
