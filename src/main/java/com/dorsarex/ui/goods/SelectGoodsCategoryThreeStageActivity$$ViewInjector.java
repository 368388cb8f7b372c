/*
 * Binds the three-stage category list. inject finds the required list view, stores it in
 * lvCategories and sends item clicks to onCategorySelected, and reset clears the field.
 */
package com.dorsarex.ui.goods;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.dorsarex.android.seller.R;

public class SelectGoodsCategoryThreeStageActivity$$ViewInjector {
  public static void inject(Finder finder, final SelectGoodsCategoryThreeStageActivity target, Object source) {
    View view;
    // The description names the field and the method, so a missing view can be reported with them.
    view = finder.findRequiredView(source, R.id.ui_lv_select_category_three_stage, "field 'lvCategories' and method 'onCategorySelected'");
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
          // The raw position includes the header row added in onCreate, which is why the target
          // subtracts one before indexing.
          target.onCategorySelected(position);
        }
      });
  }

  public static void reset(SelectGoodsCategoryThreeStageActivity target) {
    target.lvCategories = null;
  }
}
