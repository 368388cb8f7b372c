/*
 * Enables or disables the resend button of RegPhoneVerifyActivity as the image captcha answer goes
 * from empty to filled and back. It uses activity.lastInputLength as the previous length. The
 * other two callbacks only log.
 */
package com.dorsarex.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.widget.CountdownStatus;

class ImageCodeTextWatcher implements TextWatcher {
	final RegPhoneVerifyActivity activity;

	ImageCodeTextWatcher(RegPhoneVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(final Editable s) {
		Logger.debug("RegPhoneVerifyActivity", "============etImageResult afterTextChanged s = " + s);
		// While the countdown runs, neither the button nor the stored length changes, so the next
		// change is judged against the length from before the countdown.
		if (CountdownStatus.STATUS_TIMER != activity.resendButton.getButtonState()) {
			// Going from, say, 3 characters to 0 disables resend, and going from 0 to 1 calls init
			// to enable it again. A change between two non-zero lengths does nothing.
			if ((0 < activity.lastInputLength) && (0 == s.length())) {
				activity.resendButton.disableButton();
			}

			if ((0 == activity.lastInputLength) && (0 < s.length())) {
				activity.resendButton.init();
			}
			activity.lastInputLength = s.length();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		Logger.debug("RegPhoneVerifyActivity", "============etImageResult onTextChanged s = " + s + " start = " + start + " after = " + after + " count = " + count);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		Logger.debug("RegPhoneVerifyActivity", "============etImageResult onTextChanged s = " + s + " start = " + start + " before = " + before + " count = " + count);
	}
}
