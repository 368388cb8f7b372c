/*
 * Connects the view fields of DeliverSettingActivity to the views in its layout. inject looks up
 * each id in the given source through the Finder and casts the view to the field's type. The
 * quoted field name is passed to findRequiredView so that a missing view can be reported by name.
 * reset sets every field back to null so the views are no longer held.
 */
package com.dorsarex.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.dorsarex.android.seller.R;

public class DeliverSettingActivity$$ViewInjector {
  /**
   * The order of the lookups does not matter; each view is required, so a missing id fails inside
   * the Finder before later fields are set.
   */
  public static void inject(Finder finder, final com.dorsarex.ui.setting.DeliverSettingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ui_tv_adas_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.ui_btn_adas_btn1, "field 'btn1'");
    target.btn1 = (Button) view;
    view = finder.findRequiredView(source, R.id.ui_btn_adas_btn2, "field 'btn2'");
    target.btn2 = (Button) view;
    view = finder.findRequiredView(source, R.id.ui_tv_adas_range, "field 'tvRange'");
    target.tvRange = (TextView) view;
    view = finder.findRequiredView(source, R.id.ui_tv_adas_btn1, "field 'tvBtn1'");
    target.tvBtn1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.ui_tv_adas_btn2, "field 'tvBtn2'");
    target.tvBtn2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.ui_tv_adas_range_left1, "field 'tvLeft1'");
    target.tvLeft1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.ui_tv_adas_range_left2, "field 'tvLeft2'");
    target.tvLeft2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.ui_tv_adas_range_right1, "field 'tvRight1'");
    target.tvRight1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_delivery_desc, "field 'tvDeliveryDesc'");
    target.tvDeliveryDesc = (TextView) view;
  }

  /**
   * Clears exactly the fields that inject sets.
   */
  public static void reset(com.dorsarex.ui.setting.DeliverSettingActivity target) {
    target.tvTime = null;
    target.btn1 = null;
    target.btn2 = null;
    target.tvRange = null;
    target.tvBtn1 = null;
    target.tvBtn2 = null;
    target.tvLeft1 = null;
    target.tvLeft2 = null;
    target.tvRight1 = null;
    target.tvDeliveryDesc = null;
  }
}
