/*
 * Serves as the positive-button handler of DateTimePickerDialog by copying the dialog's
 * formattedTime into the text view given at construction.
 */
package com.dorsarex.widget;

import android.content.DialogInterface;
import android.widget.TextView;

class ConfirmClickListener implements DialogInterface.OnClickListener {

	final DateTimePickerDialog picker;
	final TextView view;
	
	ConfirmClickListener(DateTimePickerDialog picker,TextView view){
		this.picker = picker;
		this.view = view;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// onDateChanged keeps formattedTime current, so this writes whatever the pickers last
		// showed.
		view.setText(picker.formattedTime);
	}	
}
