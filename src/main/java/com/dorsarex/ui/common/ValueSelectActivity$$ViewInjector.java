/*
 * Binds the value list and sends every item click to onValueSelected with the raw row position.
 * That position counts the header row that ValueSelectActivity adds, so the first value is at
 * position 1. reset clears only the list field.
 */
package com.dorsarex.ui.common;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.dorsarex.android.seller.R;

public class ValueSelectActivity$$ViewInjector {
  public static void inject(Finder finder, final com.dorsarex.ui.common.ValueSelectActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ui_lv_value_select, "field 'lvValueSelect' and method 'onValueSelected'");
    target.lvValueSelect = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          // The position is passed through unchanged; the activity subtracts the header itself.
          target.onValueSelected(position);
        }
      });
  }

  public static void reset(com.dorsarex.ui.common.ValueSelectActivity target) {
    target.lvValueSelect = null;
  }
}
