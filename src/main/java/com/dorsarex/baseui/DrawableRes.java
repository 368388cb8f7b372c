/*
 * Drawable resource ids kept as fixed int constants, for code that sets backgrounds or images by
 * id, as TitleBar4 does with row_pressed.
 */
package com.dorsarex.baseui;

/**
 * The numbers are literals, not generated fields, so each one must keep matching the id the
 * packaged resources give that drawable. If the ids shift, a lookup fails or shows a different
 * drawable.
 */
public final class DrawableRes {
	public static final int actionbar_menu_pressed=2130837509;
	public static final int arrow_back=2130837529;
	public static final int arrow_back_green=2130837530;
	public static final int button_main_round2=2130837697;
	public static final int btn_back_dark_selector=2130837662;
	public static final int bg_list_item=2130837608;
	public static final int grey_dot_line=2130837828;
	/**
	 * The loadingN ids are not listed in numeric order, and loading1 comes last. Code that steps
	 * through them must use the names, not their position in this file.
	 */
	public static final int loading10=2130837893;
	public static final int loading11=2130837894;
	public static final int loading12=2130837895;
	public static final int loading2=2130837896;
	public static final int loading3=2130837897;
	public static final int loading4=2130837898;
	public static final int loading5=2130837899;
	public static final int loading6=2130837900;
	public static final int loading7=2130837901;
	public static final int loading8=2130837902;
	public static final int loading9=2130837903;
	public static final int map_position_icon=2130837910;
	public static final int mask=2130837912;
	public static final int more_icon=2130837918;
	public static final int more_icon_white=2130837919;
	/**
	 * TitleBar4 sets this as the background of its title view, so the title's look follows this
	 * drawable.
	 */
	public static final int row_pressed=2130837987;
	public static final int row_pressed3=2130837989;
	public static final int success=2130838038;
	public static final int warn=2130838077;
	public static final int wheel_bg = 2130838082;
	public static final int wheel_val = 2130838083;
	public static final int wifi=2130838085;
	public static final int wrong=2130838087;
	public static final int frame=2130837816;
	public static final int arrow_back_pressed=2130837531;
	public static final int row_pressed2 = 2130837988;
	public static final int button_main_round=2130837696;
	public static final int bg_actionbar = 2130837541;
	public static final int bg_custom_toast_shape=2130837581;
	public static final int bg_green_circle=2130837600;
	public static final int icon_back = 2130837868;
	public static final int form_container=2130837780;
	public static final int bottom = 2130837653;
	public static final int btn_pressed = 2130837682;
	public static final int btn_unpressed = 2130837691;
	public static final int loading1=2130837892;
}
