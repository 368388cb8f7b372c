/*
 * Binds the five view fields of the shipping address edit screen to the views in its inflated
 * layout, and clears them again. inject looks up each view by resource id through the Finder and
 * casts it to the field's declared type. reset sets the same five fields back to null so the
 * activity stops holding them.
 */
package com.dorsarex.ui.common;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.dorsarex.android.seller.R;
import com.dorsarex.widget.ClearableEditText;

public class ShippingAddressEditActivity$$ViewInjector {
  public static void inject(Finder finder, final com.dorsarex.ui.common.ShippingAddressEditActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ui_et_asae_consignee, "field 'etValue'");
    target.etValue = (EditText) view;
    // The view with this id is cast to ClearableEditText, so the layout must use that widget here
    // or the cast fails.
    view = finder.findRequiredView(source, R.id.ui_et_consignee_phone, "field 'tePhone'");
    target.tePhone = (ClearableEditText) view;
    view = finder.findRequiredView(source, R.id.ui_tv_asae_address, "field 'tvAddress'");
    target.tvAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.actionbar_right_text_btn, "field 'tvSave'");
    target.tvSave = (TextView) view;
    view = finder.findRequiredView(source, R.id.actionbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
  }

  public static void reset(com.dorsarex.ui.common.ShippingAddressEditActivity target) {
    target.etValue = null;
    target.tePhone = null;
    target.tvAddress = null;
    target.tvSave = null;
    target.tvTitle = null;
  }
}
