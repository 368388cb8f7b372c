/*
 * Color resource ids kept as fixed int constants and passed wherever Android expects a color id,
 * as TitleBar4 does with ms_green.
 */
package com.dorsarex.baseui;

/**
 * The values are literal numbers, not links to generated resource fields. If the app's resources
 * are rebuilt with different ids, these constants stop naming the intended colors, and lookups
 * fail or return the wrong color.
 */
public final class ColorRes {
	public static final int main_button_normal_bg=2131099656;
	public static final int main_button_pressed_bg=2131099657;
	public static final int ms_gray=2131099702;
	public static final int ms_light_gray=2131099707;
	public static final int ms_score=2131099717;
	public static final int ms_text_red_hint=2131099723;
	public static final int ms_transparent=2131099724;
	public static final int ms_white0=2131099726;
	public static final int ms_black=2131099680;
	/**
	 * TitleBar4 reads this through getColorStateList to color its title text.
	 */
	public static final int ms_green=2131099703;
	public static final int ms_text_hint=2131099722;
	public static final int viewfinder_border=2131099744;
	public static final int viewfinder_laser=2131099745;
	public static final int viewfinder_mask=2131099746;
	public static final int alpha_white = 2131099648;
	public static final int ms_alpha_light_gray2 = 2131099678;
	public static final int ms_actionbar_bg = 2131099671;
	public static final int ms_actionbar_divider_bg = 2131099672;
	public static final int ms_actionbar_menu_pre = 2131099673;
	public static final int ms_group_divider = 2131099705;
	public static final int ms_group_divider_light = 2131099706;
	public static final int ms_main_bg = 2131099709;
	public static final int ms_white = 2131099725;
	public static final int ms_green2 = 2131099704;
	public static final int page_actionbar_bottom_devide=2131099729;
	public static final int ms_money_green=2131099710;
	public static final int ms_dark=2131099687;
	public static final int ms_dot_line_gray=2131099689;
	public static final int ms_dark_green=2131099688;
	public static final int ms_light_green=2131099708;

}
