/*
 * Attribute id arrays for obtainStyledAttributes, plus the position of each attribute inside the
 * TypedArray that results.
 */
package com.dorsarex.baseui;

/**
 * Styleable resource ids
 */
public final class StyleableIds {
    public static final int[] CircleImageView = { 0x7f010002, 0x7f010003 };
    /**
     * Index 1 reads border_color, the second id in CircleImageView; index 0 reads border_width,
     * the first.
     */
    public static final int CircleImageView_border_color = 1;
    public static final int CircleImageView_border_width = 0;
    public static final int CircleTipView_circle_clr = 0;
    public static final int[] CircleTipView = { 0x7f010004 };
}
