/*
 * Binds the title, submit button, input field, bottom note and remaining-length views of the value
 * input screen by resource id. inject casts each found view to its field's type, and reset sets
 * all five fields to null so the activity releases them.
 */
package com.dorsarex.ui.common;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.dorsarex.android.seller.R;

public class ValueInputActivity$$ViewInjector {
  public static void inject(Finder finder, final com.dorsarex.ui.common.ValueInputActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.actionbar_right_text_btn, "field 'tvSubmit'");
    target.tvSubmit = (TextView) view;
    view = finder.findRequiredView(source, R.id.ui_et_value_input, "field 'etValue'");
    target.etValue = (EditText) view;
    view = finder.findRequiredView(source, R.id.ui_tv_value_input_bottom_note, "field 'tvInputNote'");
    target.tvInputNote = (TextView) view;
    // This label is filled with the maximum length only when ValueInputActivity attaches its
    // length watcher for free-text input.
    view = finder.findRequiredView(source, R.id.ui_tv_value_input_remaining, "field 'tvInputMaxLength'");
    target.tvInputMaxLength = (TextView) view;
  }

  public static void reset(com.dorsarex.ui.common.ValueInputActivity target) {
    target.tvTitle = null;
    target.tvSubmit = null;
    target.etValue = null;
    target.tvInputNote = null;
    target.tvInputMaxLength = null;
  }
}
