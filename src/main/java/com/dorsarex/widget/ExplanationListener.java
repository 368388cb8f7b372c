/*
 * Callback that receives the current explanation text, or null when the text is empty.
 */
package com.dorsarex.widget;

public interface ExplanationListener {

	public void onExplanationChanged(String explanation);
}
