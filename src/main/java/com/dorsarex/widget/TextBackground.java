/*
 * Background colour choices for text: gray, red or green.
 */
package com.dorsarex.widget;

public enum TextBackground {
	BG_GRAY,
	BG_RED,
	BG_GREEN
}
