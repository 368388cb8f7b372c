/*
 * Text editor screen for the storage-method text, with bounds of 4 to 40, saved through
 * SaveWayClickListener back into finishWithResult.
 */
package com.dorsarex.ui.goods;

import android.text.TextUtils;
import android.view.View;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.activities.TextEditorActivity;

public class SaveWayActivity extends TextEditorActivity {
	@Override
	protected int getTitleResId() {
		return R.string.save_way;
	}

	@Override
	protected int getRightTextResId() {
		return R.string.save;
	}

	@Override
	protected View.OnClickListener getRightClickListener() {
		return new SaveWayClickListener(this);
	}

	@Override
	protected int getMinLength() {
		return 4;
	}

	@Override
	protected int getMaxInputSize() {
		return 40;
	}

	@Override
	protected int getHintResId() {
		return R.string.save_way_hint;
	}

	@Override
	protected void finishWithResult() {
		// Unlike the optional editors, this one rejects empty text with its own message before the
		// length check runs; text that fails isInputValid gets the 4-to-40 warning.
		if (TextUtils.isEmpty(currentText)) {
			showWarningMessage(R.string.save_way_cannot_be_empty);
		} else if (isInputValid()) {
			super.finishWithResult();
		} else {
			showWarningMessage(getString(R.string.save_way_word_count_invalid, getMinLength(),
					getMaxInputSize()));
		}
	}
}
