/*
 * Handles the positive button of the home screen's customer service dialog: confirming dials the
 * hotline through the fragment's activity.
 */
package com.dorsarex.ui.fragment;

import android.content.DialogInterface;

import com.dorsarex.util.ContextTools;

class CustomerServiceDialogListener implements DialogInterface.OnClickListener {

	final HomeFragment homeFragment;

	CustomerServiceDialogListener(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Same number HomeFragment displays in its phone row, so keep the two literals in step.
		String phoneNumber = "4000000000";
		ContextTools.dialPhone(homeFragment.activity, phoneNumber);
	}
}
