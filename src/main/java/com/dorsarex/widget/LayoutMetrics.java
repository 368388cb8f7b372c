/*
 * Mutable holder of a scale, a padding, a size and a top-left position.
 */
package com.dorsarex.widget;

class LayoutMetrics {

    float scale;
    int padding;

    int width;
    int height;

    int left;
    int top;

}
