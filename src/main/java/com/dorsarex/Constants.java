/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.dorsarex;

public final class Constants {
}
