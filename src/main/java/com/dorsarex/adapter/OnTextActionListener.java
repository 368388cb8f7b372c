/*
 * Callback for a text action on a row, given its position and text.
 */
package com.dorsarex.adapter;

public interface OnTextActionListener {
	void onTextAction(int position, String text);
}
