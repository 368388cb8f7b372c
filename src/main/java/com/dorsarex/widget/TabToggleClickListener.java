/*
 * Handles a tap on a tab toggle of an ExpandTabView. It unchecks the previous toggle and its tab
 * view, makes the tapped toggle current using the Integer in its tag, toggles the popup, and
 * reports the tab if it is now checked.
 */
package com.dorsarex.widget;

import android.view.View;
import android.widget.ToggleButton;

class TabToggleClickListener implements View.OnClickListener {

	final ExpandTabView tabView;

	TabToggleClickListener(ExpandTabView tabView) {
		this.tabView = tabView;
	}

	@Override
	public void onClick(View v) {
		ToggleButton tButton = (ToggleButton) v;
		if (tabView.mainToggle != null && tabView.mainToggle != tButton) {
			tabView.mainToggle.setChecked(false);
			CustomToggleButtonView view = (CustomToggleButtonView) tabView.tabViews
					.get(tabView.currentTab);
			view.setChecked(tabView.mainToggle.isChecked());
		}
		tabView.mainToggle = tButton;
		// The toggle's tag must hold an Integer tab index, or this cast throws.
		tabView.currentTab = (Integer) tabView.mainToggle.getTag();
		tabView.togglePopup();

		if (tabView.buttonClickListener != null && tButton.isChecked()) {
			tabView.buttonClickListener.onTabSelected(tabView.currentTab);
		}
	}

}
