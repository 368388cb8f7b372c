/*
 * Callback that reports a new value to its listener as a float percent.
 */
package com.dorsarex.widget;

public interface FloatListener {
	public void onValueChanged(float percent);
}
