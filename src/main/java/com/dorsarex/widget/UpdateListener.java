/*
 * A no-argument callback fired when something has been updated.
 */
package com.dorsarex.widget;

public interface UpdateListener {

	void onUpdate();

}
