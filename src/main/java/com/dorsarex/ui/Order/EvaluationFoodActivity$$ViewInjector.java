package com.dorsarex.ui.Order;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.dorsarex.android.seller.R;

public class EvaluationFoodActivity$$ViewInjector {
  /**
   * Both views are required; a layout without either id fails at injection.
   */
  public static void inject(Finder finder, final EvaluationFoodActivity target, Object source) {
    target.listView = (ListView) finder.findRequiredView(source, R.id.ui_lv_aef_listview, "field 'listView'");
    target.tvSubmit = (TextView) finder.findRequiredView(source, R.id.actionbar_right_text_btn, "field 'tvSubmit'");
  }

  /**
   * Drops the view references so the views are not held after unbinding.
   */
  public static void reset(EvaluationFoodActivity target) {
    target.listView = null;
    target.tvSubmit = null;
  }
}
