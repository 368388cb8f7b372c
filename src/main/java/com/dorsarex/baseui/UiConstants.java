/*
 * Final class that declares no members and holds no constants.
 */
package com.dorsarex.baseui;

public final class UiConstants {
}
