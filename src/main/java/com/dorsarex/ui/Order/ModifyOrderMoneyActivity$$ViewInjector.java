/*
 * Binds the four views of ModifyOrderMoneyActivity by id into its fields, and reset clears those
 * fields again.
 */
package com.dorsarex.ui.Order;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsarex.android.seller.R;

public class ModifyOrderMoneyActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a missing id fails at injection with the quoted field
   * name in the message instead of leaving a null field. The casts assume the layout's view types.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorsarex.ui.Order.ModifyOrderMoneyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ui_et_amom_input, "field 'etValue'");
    target.etValue = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.ui_tv_amom_input_bottom_note, "field 'tvInputNote'");
    target.tvInputNote = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_money_symbol, "field 'tvSymbol'");
    target.tvSymbol = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ui_btn_amom_comfirm, "field 'btnConfirm'");
    target.btnConfirm = (android.widget.Button) view;
  }

  /**
   * Nulls the fields so the activity no longer holds the views after reset.
   */
  public static void reset(com.dorsarex.ui.Order.ModifyOrderMoneyActivity target) {
    target.etValue = null;
    target.tvInputNote = null;
    target.tvSymbol = null;
    target.btnConfirm = null;
  }
}
