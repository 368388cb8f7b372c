/*
 * Callback that hands its listener a new array of int values.
 */
package com.dorsarex.widget;

public interface IntArrayListener {
	public void onValuesChanged(int[] value);
}
