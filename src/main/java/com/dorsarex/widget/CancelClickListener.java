/*
 * Serves as the negative-button handler of DateTimePickerDialog, and its click callback leaves the
 * target text view unchanged.
 */
package com.dorsarex.widget;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	final DateTimePickerDialog picker;
	
	CancelClickListener(DateTimePickerDialog picker){
		this.picker = picker;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {		
	}	
}
