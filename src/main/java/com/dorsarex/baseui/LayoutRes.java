/*
 * Layout resource ids as fixed int constants for setContentView and inflation, such as
 * activity_code_scanner, which CodeScannerActivity uses.
 */
package com.dorsarex.baseui;

/**
 * Being literal numbers, they stay valid only while the packaged resources give these same ids to
 * the layouts.
 */
public final class LayoutRes {
	public static final int actionbar_normal=2130903053;
	public static final int activity_main=2130903124;
	public static final int activity_test_js=2130903178;
	public static final int column_divider=2130903233;
	public static final int custom_more_explanation_view=2130903255;
	public static final int merge_camera_preview_view_finder=2130903406;
	public static final int row_divider=2130903418;
	public static final int title_bar_3=2130903433;
	public static final int custom_toast_view=2130903267;
	public static final int custom_loading_view=2130903253;
	public static final int info_item_3=2130903324;
	public static final int info_item_2=2130903323;
	public static final int title_bar_1=2130903432;
	public static final int activity_code_scanner=2130903088;
	public static final int info_item_1=2130903322;
}
