/*
 * Callback that receives the new count, its limit and whether the change was an increment.
 */
package com.dorsarex.widget;

public interface CountChangeListener {

	public void onCountChanged(int count, int limit, boolean increment);
}
