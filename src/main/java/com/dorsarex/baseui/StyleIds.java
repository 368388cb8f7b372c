/*
 * Holds style resource ids as plain int constants, so code can pass them wherever Android expects
 * a style or theme id; ToastUtil.createLoadingDialog passes mydialog as the theme of its loading
 * Dialog.
 */
package com.dorsarex.baseui;

/**
 * Style resource ids
 */
public final class StyleIds {
    public static final int FormContainerStyle = 0x7f0c000f;
    public static final int FormRowContainerHaveIconStyle = 0x7f0c0010;
    public static final int FormRowContainerStyle = 0x7f0c0011;
    public static final int FormRowInputContainerStyle = 0x7f0c0012;
    public static final int FormRowInputTitleTextStyle = 0x7f0c0013;
    public static final int FormRowInputValueTextStyle = 0x7f0c0014;
    public static final int FormRowValueTextStyle = 0x7f0c0015;
    public static final int LSmallBlackTextStyle = 0x7f0c0019;
    public static final int LlSmallBlackTextStyle = 0x7f0c001f;
    public static final int PageHintTextStyle = 0x7f0c0040;
    public static final int SmallBlackTextStyle = 0x7f0c004b;
    public static final int mydialog = 0x7f0c0076;
}
