/*
 * Single no-argument callback that notifies a listener that an action happened.
 */
package com.dorsarex.widget;

public interface ActionCallback {

	public void onAction();
}
