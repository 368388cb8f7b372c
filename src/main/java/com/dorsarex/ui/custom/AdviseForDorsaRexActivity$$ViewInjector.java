/*
 * Binds AdviseForDorsaRexActivity's two annotated fields: inject finds each view by id in source
 * through the Finder, failing with the field name if one is missing, and reset sets both fields
 * back to null.
 */
package com.dorsarex.ui.custom;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.dorsarex.android.seller.R;
import com.dorsarex.widget.CustomMoreExplanationView;

public class AdviseForDorsaRexActivity$$ViewInjector {
  public static void inject(Finder finder, final com.dorsarex.ui.custom.AdviseForDorsaRexActivity target, Object source) {
    target.tvSubmit = (TextView) finder.findRequiredView(source, R.id.actionbar_right_text_btn, "field 'tvSubmit'");
    target.customMoreExplanationView = (CustomMoreExplanationView) finder.findRequiredView(source, R.id.ui_aafm_edittext, "field 'customMoreExplanationView'");
  }

  public static void reset(com.dorsarex.ui.custom.AdviseForDorsaRexActivity target) {
    target.tvSubmit = null;
    target.customMoreExplanationView = null;
  }
}
