/*
 * Binds the nine views that SettingAddressActivity marks for injection: each is looked up by
 * resource id in source, cast to the field's type and stored, and reset sets every one of those
 * fields back to null. findRequiredView fails when an id is missing and names the quoted field in
 * its message.
 */
package com.dorsarex.ui.common;

import butterknife.ButterKnife.Finder;

import com.dorsarex.android.seller.R;

public class SettingAddressActivity$$ViewInjector {
  public static void inject(Finder finder, final com.dorsarex.ui.common.SettingAddressActivity target, Object source) {
    target.editText = (android.widget.EditText) finder.findRequiredView(source, R.id.et_asa_search_content, "field 'editText'");
    target.listview = (android.widget.ListView) finder.findRequiredView(source, R.id.lv_asa_listview, "field 'listview'");
    // clear is kept as a plain View, so no cast is made.
    target.clear = finder.findRequiredView(source, R.id.view_asa_search_content_clear, "field 'clear'");
    target.linearLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_asa_linearL, "field 'linearLayout'");
    target.tvCity = (android.widget.TextView) finder.findRequiredView(source, R.id.ui_tv_city, "field 'tvCity'");
    // The quoted name here is 'll' rather than resultLayout, so that is the name a missing-view
    // error would show.
    target.resultLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_asa_linearLL, "field 'll'");
    target.linearLayoutCurrentAddress = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ui_ll_asa_my_current_address, "field 'linearLayoutCurrentAddress'");
    target.tvSearchError = (android.widget.TextView) finder.findRequiredView(source, R.id.ui_tv_asa_error_info, "field 'tvSearchError'");
    target.tvNoSearchAddress = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_asa_tv, "field 'tvNoSearchAddress'");
  }

  public static void reset(com.dorsarex.ui.common.SettingAddressActivity target) {
    target.editText = null;
    target.listview = null;
    target.clear = null;
    target.linearLayout = null;
    target.tvCity = null;
    target.resultLayout = null;
    target.linearLayoutCurrentAddress = null;
    target.tvSearchError = null;
    target.tvNoSearchAddress = null;
  }
}
