/*
 * Binds the four SwitchButton views into the target's switches list in the order of the four ids,
 * so indexes 0 to 3 follow that order; findRequiredView requires each view to exist, and reset
 * clears the list again.
 */
package com.dorsarex.ui.activities;

import butterknife.ButterKnife.Finder;

import com.dorsarex.android.seller.R;
import com.dorsarex.baseui.widget.SwitchButton;

public class ActivitiesDeliverActivity$$ViewInjector {
  public static void inject(Finder finder, final ActivitiesDeliverActivity target, Object source) {
    target.switches = Finder.listOf(
        (SwitchButton) finder.findRequiredView(source, R.id.ui_sw_aad1, "switches"), 
        (SwitchButton) finder.findRequiredView(source, R.id.ui_sw_aad2, "switches"), 
        (SwitchButton) finder.findRequiredView(source, R.id.ui_sw_aad3, "switches"), 
        (SwitchButton) finder.findRequiredView(source, R.id.ui_sw_aad4, "switches"));
  }

  public static void reset(ActivitiesDeliverActivity target) {
    target.switches = null;
  }
}
