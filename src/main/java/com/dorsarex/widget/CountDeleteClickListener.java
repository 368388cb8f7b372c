/*
 * Minus-button handler for the count stepper. It decrements the owner's shared count and reports
 * it with increment set to false.
 */
package com.dorsarex.widget;

import android.view.View;

class CountDeleteClickListener implements View.OnClickListener {
	
	final CustomCountAddDeleteView owner;

	CountDeleteClickListener(CustomCountAddDeleteView owner) {
		this.owner = owner;
	}

	@Override
    public void onClick(View v) {
		owner.count--;
		owner.notifyCountChanged(owner.count, owner.limit, false);
	}
}
