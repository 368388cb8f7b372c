/*
 * Lists the background colour choices: blue, orange, gray and black.
 */
package com.dorsarex.widget;

public enum ColorBackground {

	BG_BLUE,
	BG_ORANGE,
	BG_GRAY,
	BG_BLACK
}
