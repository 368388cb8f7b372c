/*
 * Callback that reports the new text of the item at a given position.
 */
package com.dorsarex.widget;

public interface ContentChangeListener {

	public void onItemTextChanged(int position, String newText);
}
