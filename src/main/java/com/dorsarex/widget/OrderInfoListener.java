/*
 * Callback that is notified when the order info button is clicked.
 */
package com.dorsarex.widget;

public interface OrderInfoListener {

	public void onInfoClicked();
}
