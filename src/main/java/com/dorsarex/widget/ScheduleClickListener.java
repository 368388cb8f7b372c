/*
 * Click handler for schedule days. It parses the clicked view's tag as a day index and toggles
 * that day on the owner.
 */
package com.dorsarex.widget;

import android.view.View;

class ScheduleClickListener implements View.OnClickListener {

	final CustomScheduleView owner;
	
	ScheduleClickListener(CustomScheduleView owner) {
		this.owner = owner;
	}

	@Override
    public void onClick(View view) {
		owner.toggleDay(Integer.parseInt(view.getTag().toString()));
	}
};
