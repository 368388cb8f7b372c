package com.dorsarex.ui.Order;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.dorsarex.android.seller.R;
import com.dorsarex.widget.CustomMoreExplanationView;

public class DenyOrderActivity$$ViewInjector {
  /**
   * findRequiredView fails when the id is missing, so the layout must contain all three views.
   */
  public static void inject(Finder finder, final DenyOrderActivity target, Object source) {
    target.tvSubmit = (TextView) finder.findRequiredView(source, R.id.actionbar_right_text_btn, "field 'tvSubmit'");
    target.vRefuseOrder = (CustomMoreExplanationView) finder.findRequiredView(source, R.id.v_refuse_roder, "field 'vRefuseOrder'");
    target.tvRefuseOrderType = (TextView) finder.findRequiredView(source, R.id.tv_refuse_order_type, "field 'tvRefuseOrderType'");
  }

  /**
   * Drops the view references so the views are not held after unbinding.
   */
  public static void reset(DenyOrderActivity target) {
    target.tvSubmit = null;
    target.vRefuseOrder = null;
    target.tvRefuseOrderType = null;
  }
}
