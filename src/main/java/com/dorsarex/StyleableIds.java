/*
 * Holds int arrays paired with int constants, where each constant named after an array is a
 * position in that array. For example, CircleImageView_border_color = 1 selects the second entry
 * of CircleImageView, and FlexibleRatingBar_strokeWidthT = 9 selects the last of its ten entries.
 * The constants are listed alphabetically, not in index order, so the position must be read from
 * each value.
 */
package com.dorsarex;

public final class StyleableIds {
    public static final int[] ButtonBarContainerTheme = {0x7f010000, 0x7f010001};
    public static final int ButtonBarContainerTheme_metaButtonBarButtonStyle = 1;
    public static final int ButtonBarContainerTheme_metaButtonBarStyle = 0;
    public static final int[] CircleImageView = {0x7f010002, 0x7f010003};
    public static final int CircleImageView_border_color = 1;
    public static final int CircleImageView_border_width = 0;
    public static final int[] CircleTipView = {0x7f010004};
    public static final int CircleTipView_circle_clr = 0;
    public static final int[] ClearableEditText = {0x7f010005, 0x7f010006, 0x7f010007};
    public static final int ClearableEditText_hint = 0;
    public static final int ClearableEditText_mtitle = 2;
    public static final int ClearableEditText_text = 1;
    public static final int[] CustomSuccessPromptView = {0x7f010008, 0x7f010009};
    public static final int CustomSuccessPromptView_prompt_info = 1;
    public static final int CustomSuccessPromptView_success_info = 0;
    /**
     * Ten entries, so the valid indexes below run from 0 to 9; colorOutlineOn is 0 although it is
     * not listed first.
     */
    public static final int[] FlexibleRatingBar = {0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013};
    public static final int FlexibleRatingBar_colorFillOff = 4;
    public static final int FlexibleRatingBar_colorFillOn = 3;
    public static final int FlexibleRatingBar_colorFillPressedOff = 6;
    public static final int FlexibleRatingBar_colorFillPressedOn = 5;
    public static final int FlexibleRatingBar_colorOutlineOff = 1;
    public static final int FlexibleRatingBar_colorOutlineOn = 0;
    public static final int FlexibleRatingBar_colorOutlinePressed = 2;
    public static final int FlexibleRatingBar_polygonRotation = 8;
    public static final int FlexibleRatingBar_polygonVertices = 7;
    public static final int FlexibleRatingBar_strokeWidthT = 9;
    /**
     * FormNormal's three indexes happen to follow declaration order: fnHint 0, fnText 1, fnTitle
     * 2.
     */
    public static final int[] FormNormal = {0x7f010014, 0x7f010015, 0x7f010016};
    public static final int FormNormal_fnHint = 0;
    public static final int FormNormal_fnText = 1;
    public static final int FormNormal_fnTitle = 2;
}
