/*
 * Background style choices for buttons: gray, red or green, each either square or with corners
 * rounded by one dp.
 */
package com.dorsarex.widget;

public enum ButtonBackground {

	BG_GRAY,
	BG_RED,
	BG_GREEN,
	BG_GRAY_ROUND_1DP,
	BG_RED_ROUND_1DP,
	BG_GREEN_ROUND_1DP
}
