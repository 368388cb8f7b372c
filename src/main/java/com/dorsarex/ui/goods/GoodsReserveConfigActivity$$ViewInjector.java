/*
 * Binds GoodsReserveConfigActivity to its views for ButterKnife. inject looks up each view by id
 * inside source and assigns the fields and listeners, and reset clears the fields again. Every
 * lookup uses findRequiredView, which takes a description string naming the binding it serves.
 * Each of the four supply-period switches is looked up twice: once to attach its own
 * ReserveSwitchListener variant, and once for the switches list.
 */
package com.dorsarex.ui.goods;

import butterknife.ButterKnife.Finder;

import com.dorsarex.android.seller.R;

public class GoodsReserveConfigActivity$$ViewInjector {
  public static void inject(Finder finder, final com.dorsarex.ui.goods.GoodsReserveConfigActivity target, Object source) {
    target.etStock = (android.widget.EditText) finder.findRequiredView(source, R.id.ui_et_grc_stock, "field 'etStock'");
    target.tvNum = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvUnit = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
    ((android.widget.CompoundButton) finder.findRequiredView(source, R.id.ui_sw_crc_morning, "method 'onCheckChanged'")).setOnCheckedChangeListener(
      new ReserveSwitchListener(target)
    );
    ((android.widget.CompoundButton) finder.findRequiredView(source, R.id.ui_sw_crc_noon, "method 'onCheckChanged'")).setOnCheckedChangeListener(
      new ReserveSwitchListener2(target)
    );
    ((android.widget.CompoundButton) finder.findRequiredView(source, R.id.ui_sw_crc_night, "method 'onCheckChanged'")).setOnCheckedChangeListener(
      new ReserveSwitchListener3(target)
    );
    ((android.widget.CompoundButton) finder.findRequiredView(source, R.id.ui_sw_crc_deep_night, "method 'onCheckChanged'")).setOnCheckedChangeListener(
      new ReserveSwitchListener4(target)
    );
    // A click on the reserve-time button goes through ReserveTimeClickListener, which is given the
    // target activity.
    finder.findRequiredView(source, R.id.ui_btn_grc_set_reverse_time, "method 'setReveserTime'").setOnClickListener(
      new ReserveTimeClickListener(target)
    );
    // The list order sets each switch's index: morning 0, noon 1, night 2, deep night 3. The
    // activity matches index i to timescope i + 1.
    target.switches = Finder.listOf(
        ((com.dorsarex.baseui.widget.SwitchButton) finder.findRequiredView(source, R.id.ui_sw_crc_morning, "switches")), 
        ((com.dorsarex.baseui.widget.SwitchButton) finder.findRequiredView(source, R.id.ui_sw_crc_noon, "switches")), 
        ((com.dorsarex.baseui.widget.SwitchButton) finder.findRequiredView(source, R.id.ui_sw_crc_night, "switches")), 
        ((com.dorsarex.baseui.widget.SwitchButton) finder.findRequiredView(source, R.id.ui_sw_crc_deep_night, "switches"))
    );
  }

  /**
   * reset clears only the four fields; the listeners attached in inject stay on their views.
   */
  public static void reset(com.dorsarex.ui.goods.GoodsReserveConfigActivity target) {
    target.etStock = null;
    target.tvNum = null;
    target.tvUnit = null;
    target.switches = null;
  }
}
