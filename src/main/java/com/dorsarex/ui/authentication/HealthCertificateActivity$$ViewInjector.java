/*
 * Binds the activity's three text views by resource id and clears them again: inject looks up each
 * id in the given source and casts it to TextView, and reset sets the same fields back to null.
 */
package com.dorsarex.ui.authentication;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.dorsarex.android.seller.R;

public class HealthCertificateActivity$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent, using the quoted field description in its
   * message.
   */
  public static void inject(Finder finder, final com.dorsarex.ui.authentication.HealthCertificateActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ui_hc_way_info, "field 'ui_hc_way_info'");
    target.ui_hc_way_info = (TextView) view;
    view = finder.findRequiredView(source, R.id.ui_hc_remarks_info, "field 'ui_hc_remarks_info'");
    target.ui_hc_remarks_info = (TextView) view;
    view = finder.findRequiredView(source, R.id.ui_hc_upload_img_info, "field 'tvImageCount'");
    target.tvImageCount = (TextView) view;
  }

  public static void reset(com.dorsarex.ui.authentication.HealthCertificateActivity target) {
    target.ui_hc_way_info = null;
    target.ui_hc_remarks_info = null;
    target.tvImageCount = null;
  }
}
