/*
 * ButterKnife view binding for ShopSupplySettingsSelfPickActivity, run by ButterKnife.inject in
 * its onCreate. inject looks up the required list view, stores it in lvSetting and attaches a
 * ShopSupplySettingsSelfPickItemClickListener; reset sets the field back to null.
 */
package com.dorsarex.ui.shop;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.dorsarex.android.seller.R;

public class ShopSupplySettingsSelfPickActivity$$ViewInjector {
  public static void inject(Finder finder, final com.dorsarex.ui.shop.ShopSupplySettingsSelfPickActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ui_lv_supply_setting, "field 'lvSetting' and method 'onItemClicked'");
    target.lvSetting = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(new ShopSupplySettingsSelfPickItemClickListener(target));
  }

  public static void reset(com.dorsarex.ui.shop.ShopSupplySettingsSelfPickActivity target) {
    target.lvSetting = null;
  }
}
