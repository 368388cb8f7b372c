/*
 * Handles a drop-down row click: it reads the row's Integer tag, passes it to setSelectedPosition
 * to update the name and redraw, then reports the position and resolved name to the adapter's
 * listener if one is set.
 */
package com.dorsarex.adapter;

import android.view.View;

class DropDownClickListener implements View.OnClickListener {
	final DropDownAdapter adapter;

	DropDownClickListener(DropDownAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The tag must be the Integer written by getView; any other tag type makes this cast
		// throw.
		adapter.selectedPosition = (Integer) v.getTag();
		adapter.setSelectedPosition(adapter.selectedPosition);
		
		if(adapter.selectListener != null && adapter.items != null){
			adapter.selectListener.onDropDownSelected(v, adapter.selectedPosition, adapter.selectedName);
		}
	}
}
