/*
 * Callbacks a drop-down view receives when it is hidden or shown.
 */
package com.dorsarex.widget;

public interface DropDownLifecycle {
	void onHide();

	void onShow();

}
