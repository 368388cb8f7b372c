/*
 * Callback for an action on a row, given its position and id.
 */
package com.dorsarex.adapter;

public interface OnIdActionListener {
	void onItemAction(int position, Long id);
}
