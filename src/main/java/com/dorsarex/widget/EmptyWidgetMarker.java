/*
 * An empty package-private class with no fields or methods.
 */
package com.dorsarex.widget;

class EmptyWidgetMarker {
}
