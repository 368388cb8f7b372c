/*
 * Callback told the position of the tab that was selected.
 */
package com.dorsarex.widget;

public interface TabSelectListener {
	void onTabSelected(int position);
}
