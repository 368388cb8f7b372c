/*
 * Closes the ExpandTabView popup by calling dismissPopup whenever its view is clicked.
 */
package com.dorsarex.widget;

import android.view.View;

class ExpandTabCloseListener implements View.OnClickListener {

	final ExpandTabView tabView;

	ExpandTabCloseListener(ExpandTabView tabView) {
		this.tabView = tabView;
	}

	@Override
	public void onClick(View v) {
		tabView.dismissPopup();
	}
}
