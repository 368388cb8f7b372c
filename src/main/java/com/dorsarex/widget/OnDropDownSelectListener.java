/*
 * Receives the chosen position and text, and whether the contact button sent it.
 */
package com.dorsarex.widget;

public interface OnDropDownSelectListener {

	void onSelect(int position, String showText, boolean hasContact);
}
