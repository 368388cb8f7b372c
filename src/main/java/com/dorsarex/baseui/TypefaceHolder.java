/*
 * A single process-wide, mutable typeface slot that stays null until some code assigns it.
 */
package com.dorsarex.baseui;

import android.graphics.Typeface;

public class TypefaceHolder {
	public static Typeface typeface = null;
}
