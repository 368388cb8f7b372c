/*
 * Looks up the four marked views of SettingAddressDesc by resource id, including the action bar
 * title and its right-hand button, casts each one and stores it, and reset nulls those fields.
 * findRequiredView fails with the quoted field name when an id is missing.
 */
package com.dorsarex.ui.common;

import butterknife.ButterKnife.Finder;

import com.dorsarex.android.seller.R;

public class SettingAddressDesc$$ViewInjector {
  public static void inject(Finder finder, final com.dorsarex.ui.common.SettingAddressDesc target, Object source) {
    // tvAddressComment is cast to EditText, matching its field type.
    target.tvAddressComment = (android.widget.EditText) finder.findRequiredView(source, R.id.ui_tv_address_comment, "field 'tvAddressComment'");
    target.bottomHint = (android.widget.TextView) finder.findRequiredView(source, R.id.ui_tv_bottom_hint, "field 'bottomHint'");
    target.tvTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.actionbar_tv_title, "field 'tvTitle'");
    target.tvSubmit = (android.widget.TextView) finder.findRequiredView(source, R.id.actionbar_right_text_btn, "field 'tvSubmit'");
  }

  public static void reset(com.dorsarex.ui.common.SettingAddressDesc target) {
    target.tvAddressComment = null;
    target.bottomHint = null;
    target.tvTitle = null;
    target.tvSubmit = null;
  }
}
