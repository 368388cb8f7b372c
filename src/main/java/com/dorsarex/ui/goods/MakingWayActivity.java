/*
 * Text editor screen for the making-way text. It configures TextEditorActivity with its title, a
 * save button, a hint and bounds of 10 to 48, and routes the save button back into
 * finishWithResult.
 */
package com.dorsarex.ui.goods;

import android.text.TextUtils;
import android.view.View;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.activities.TextEditorActivity;

public class MakingWayActivity extends TextEditorActivity {

	@Override
	protected int getTitleResId() {
		return R.string.making_way;
	}

	@Override
	protected int getRightTextResId() {
		return R.string.save;
	}

	@Override
	protected View.OnClickListener getRightClickListener() {
		return new MakingWayClickListener(this);
	}

	@Override
	protected int getMinLength() {
		return 10;
	}

	@Override
	protected int getMaxInputSize() {
		return 48;
	}

	@Override
	protected int getHintResId() {
		return R.string.making_way_hint;
	}

	@Override
	protected void finishWithResult() {
		// Empty text is accepted and returned as it is; only non-empty text must pass isInputValid
		// before the screen closes.
		if (TextUtils.isEmpty(currentText) || isInputValid()) {
			super.finishWithResult();
		} else {
			showWarningMessage(getString(R.string.making_way_word_count_invalid, getMinLength(),
					getMaxInputSize()));
		}
	}
}
