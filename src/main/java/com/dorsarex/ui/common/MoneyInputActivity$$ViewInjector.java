/*
 * Looks up the three views of MoneyInputActivity by resource id, casts each one and stores it in
 * the activity's package-private field, and reset sets those fields back to null. findRequiredView
 * fails with the quoted field name when an id is missing.
 */
package com.dorsarex.ui.common;

import butterknife.ButterKnife.Finder;

import com.dorsarex.android.seller.R;

public class MoneyInputActivity$$ViewInjector {
  public static void inject(Finder finder, final com.dorsarex.ui.common.MoneyInputActivity target, Object source) {
    target.etValue = (android.widget.EditText) finder.findRequiredView(source, R.id.ui_et_ami_input, "field 'etValue'");
    target.tvInputNote = (android.widget.TextView) finder.findRequiredView(source, R.id.ui_tv_ami_input_bottom_note, "field 'tvInputNote'");
    target.tvSymbol = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_money_symbol, "field 'tvSymbol'");
  }

  public static void reset(com.dorsarex.ui.common.MoneyInputActivity target) {
    target.etValue = null;
    target.tvInputNote = null;
    target.tvSymbol = null;
  }
}
