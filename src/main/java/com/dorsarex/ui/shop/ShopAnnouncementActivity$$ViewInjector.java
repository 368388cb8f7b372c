/*
 * Binds ShopAnnouncementActivity's customMoreExplanationView field to the view with id
 * ui_aafm_edittext in the given source, and reset clears that field again. findRequiredView uses
 * the quoted field description when the view is absent.
 */
package com.dorsarex.ui.shop;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.dorsarex.android.seller.R;
import com.dorsarex.widget.CustomMoreExplanationView;

public class ShopAnnouncementActivity$$ViewInjector {
  public static void inject(Finder finder, final com.dorsarex.ui.shop.ShopAnnouncementActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ui_aafm_edittext, "field 'customMoreExplanationView'");
    target.customMoreExplanationView = (CustomMoreExplanationView) view;
  }

  public static void reset(com.dorsarex.ui.shop.ShopAnnouncementActivity target) {
    target.customMoreExplanationView = null;
  }
}
