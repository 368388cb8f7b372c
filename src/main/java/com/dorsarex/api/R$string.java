/*
 * Holds a single string resource id constant.
 */
package com.dorsarex.api;

public final class R$string {
	public static final int app_name = 0x7f0b0068;
}
