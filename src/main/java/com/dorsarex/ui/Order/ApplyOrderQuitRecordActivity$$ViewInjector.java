/*
 * Binds the six view fields of ApplyOrderQuitRecordActivity to their layout views and clears them
 * again, in the ButterKnife injection style. inject looks up each id in source through Finder, and
 * reset nulls the same fields. The ids and field names here must stay in step with the @InjectView
 * annotations on the activity.
 */
package com.dorsarex.ui.Order;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.dorsarex.android.seller.R;
import com.dorsarex.widget.CustomMoreExplanationView;
import com.dorsarex.widget.OrderQuitImageContainer;

public class ApplyOrderQuitRecordActivity$$ViewInjector {
  /**
   * findRequiredView demands that each id exists in source. The string names the field for the
   * error raised when the view is missing.
   */
  public static void inject(Finder finder, ApplyOrderQuitRecordActivity target, Object source) {
    target.tvSubmit = (TextView) finder.findRequiredView(source, R.id.actionbar_right_text_btn, "field 'tvSubmit'");
    target.customMoreExplanationView = (CustomMoreExplanationView) finder.findRequiredView(source, R.id.ui_aafd_edittext, "field 'customMoreExplanationView'");
    target.tvDrawbackType = (TextView) finder.findRequiredView(source, R.id.ui_tv_aafd_drawback_type, "field 'tvDrawbackType'");
    target.oederQuitImageContainer = (OrderQuitImageContainer) finder.findRequiredView(source, R.id.ui_component_aafd_image_edit, "field 'oederQuitImageContainer'");
    target.etPrice = (EditText) finder.findRequiredView(source, R.id.ui_et_aafd_drawback_money, "field 'etPrice'");
    target.tvPrice = (TextView) finder.findRequiredView(source, R.id.ui_tv_aafd_drawback_money, "field 'tvPrice'");
  }

  /**
   * Nulls every bound field so the views are no longer referenced after teardown. inject must run
   * again before the fields are used.
   */
  public static void reset(ApplyOrderQuitRecordActivity target) {
    target.tvSubmit = null;
    target.customMoreExplanationView = null;
    target.tvDrawbackType = null;
    target.oederQuitImageContainer = null;
    target.etPrice = null;
    target.tvPrice = null;
  }
}
