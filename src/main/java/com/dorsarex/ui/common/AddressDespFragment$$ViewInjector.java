/*
 * Binds AddressDespFragment's views from a given source. inject looks up the required comment text
 * view and the done button, stores the text view in the fragment and routes button clicks to an
 * AddressCommentSetDoneListener. reset clears the stored field.
 */
package com.dorsarex.ui.common;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.dorsarex.android.seller.R;

public class AddressDespFragment$$ViewInjector {
  public static void inject(Finder finder, final com.dorsarex.ui.common.AddressDespFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ui_tv_address_comment, "field 'tvAddressComment'");
    target.tvAddressComment = (TextView) view;
    view = finder.findRequiredView(source, R.id.ui_btn_address_comment_set_done, "method 'onAddressCommentSetDone'");
    view.setOnClickListener(new AddressCommentSetDoneListener(target));
  }

  public static void reset(com.dorsarex.ui.common.AddressDespFragment target) {
    target.tvAddressComment = null;
  }
}
