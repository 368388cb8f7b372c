/*
 * Callback reporting a selection change as a position and an id.
 */
package com.dorsarex.adapter;

public interface OnSelectListener {
	void onSelectionChanged(int position, Long id);
}
