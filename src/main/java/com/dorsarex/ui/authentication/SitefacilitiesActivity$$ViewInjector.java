/*
 * Binds the four text views of SitefacilitiesActivity to views found in source, and reset clears
 * those references again; inject must run after the layout is set so the ids can be found.
 */
package com.dorsarex.ui.authentication;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.dorsarex.android.seller.R;

public class SitefacilitiesActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which fails with the given field description if the id is
   * absent from source, so a layout change that drops one of these ids breaks injection at once.
   */
  public static void inject(Finder finder, final com.dorsarex.ui.authentication.SitefacilitiesActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ui_sf_title_info, "field 'ui_sf_title_info'");
    target.ui_sf_title_info = (TextView) view;
    view = finder.findRequiredView(source, R.id.ui_sf_ico_count, "field 'ui_sf_ico_count'");
    target.ui_sf_ico_count = (TextView) view;

    view = finder.findRequiredView(source, R.id.ui_btn_sf_remarks_info, "field 'ui_btn_sf_remarks_info'");
    target.ui_btn_sf_remarks_info = (TextView) view;
    view = finder.findRequiredView(source, R.id.ui_btn_sf_submit, "field 'ui_btn_sf_submit'");
    target.ui_btn_sf_submit = (TextView) view;
  }

  public static void reset(com.dorsarex.ui.authentication.SitefacilitiesActivity target) {
    target.ui_sf_title_info = null;
    target.ui_sf_ico_count = null;
    target.ui_btn_sf_remarks_info = null;
    target.ui_btn_sf_submit = null;
  }
}
