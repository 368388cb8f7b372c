/*
 * Text editor screen for the extra-information text. It configures TextEditorActivity with a
 * title, a save button, a hint, a bottom tip and bounds of 10 to 300.
 */
package com.dorsarex.ui.goods;

import android.text.TextUtils;
import android.view.View;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.activities.TextEditorActivity;

public class MoreInfoActivity extends TextEditorActivity {
	@Override
	protected int getTitleResId() {
		return R.string.more_info;
	}

	@Override
	protected int getRightTextResId() {
		return R.string.save;
	}

	@Override
	protected View.OnClickListener getRightClickListener() {
		return new MoreInfoClickListener(this);
	}

	@Override
	protected int getMinLength() {
		return 10;
	}

	@Override
	protected int getMaxInputSize() {
		return 300;
	}

	@Override
	protected int getHintResId() {
		return R.string.more_info_hint;
	}

	@Override
	protected int getBottomTipResId() {
		return R.string.more_info_bottom_hint;
	}

	@Override
	protected void finishWithResult() {
		// The field is optional: empty text closes the screen at once, and non-empty text must
		// pass isInputValid, otherwise the warning shows the 10 and 300 bounds.
		if (TextUtils.isEmpty(currentText) || isInputValid()) {
			super.finishWithResult();
		} else {
			showWarningMessage(getString(R.string.more_info_word_count_invalid, getMinLength(),
					getMaxInputSize()));
		}
	}
}
