/*
 * Callback given the new count, its maximum, and whether the count grew.
 */
package com.dorsarex.widget;

public interface OrderChangeListener {
	public void onOrderChanged(int count, int maxCount, boolean isAdd);
}
