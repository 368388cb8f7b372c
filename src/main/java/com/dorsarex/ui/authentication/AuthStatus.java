/*
 * Maps server status codes 0 to 4 to authentication states, each with the color resource used to
 * draw it. Only approved and rejected have their own colors.
 */
package com.dorsarex.ui.authentication;

import com.dorsarex.android.seller.R;

public enum AuthStatus {

	NOT_SUMBIT(0, -1), UNDER_REVIEW(1, -1), AUDIT_THROUGH(2,
			R.color.ms_green2), AUDIT_NOT_PASS(3, R.color.ms_text_red_hint), NOT_SIGNED(
			4, -1);
	private int mStatus;
	private int mClrResId;

	private AuthStatus(int status, int clrResId) {
		mStatus = status;
		// -1 falls back to the hint colour
		mClrResId = (clrResId == -1) ? R.color.ms_text_hint : clrResId;
	}

	public int getClrResId() {
		return mClrResId;
	}

	/**
	 * Searches values() in turn. Any code outside 0 to 4 returns NOT_SUMBIT, never null.
	 */
	public static AuthStatus createWithCode(int code) {
		AuthStatus[] enumArray = AuthStatus.values();
		for (AuthStatus item : enumArray) {
			if (item.mStatus == code) {
				return item;
			}
		}
		return NOT_SUMBIT;
	}

}
