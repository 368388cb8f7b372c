/*
 * Text editor screen for the short feature text. It configures TextEditorActivity with a title, a
 * save button, a hint, a bottom tip and bounds of 12 to 24, and the save button leads back into
 * finishWithResult.
 */
package com.dorsarex.ui.goods;

import android.text.TextUtils;
import android.view.View;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.activities.TextEditorActivity;

public class SimpleCharacteristicActivity extends TextEditorActivity {
	@Override
	protected int getTitleResId() {
		return R.string.simple_characteristic;
	}

	@Override
	protected int getRightTextResId() {
		return R.string.save;
	}

	@Override
	protected View.OnClickListener getRightClickListener() {
		return new SimpleCharacteristicClickListener(this);
	}

	@Override
	protected int getMinLength() {
		return 12;
	}

	@Override
	protected int getMaxInputSize() {
		return 24;
	}

	@Override
	protected int getHintResId() {
		return R.string.simple_characteristic_hint;
	}

	@Override
	protected int getBottomTipResId() {
		return R.string.simple_characteristic_bottom_tip;
	}

	@Override
	protected void finishWithResult() {
		// Empty text is refused with its own message first; non-empty text must then pass
		// isInputValid, otherwise the warning quotes the 12 and 24 bounds.
		if (TextUtils.isEmpty(currentText)) {
			showWarningMessage(R.string.simple_characteristic_cannot_be_empty);
		} else if (isInputValid()) {
			super.finishWithResult();
		} else {
			showWarningMessage(getString(R.string.simple_characteristic_word_count_invalid,
					getMinLength(), getMaxInputSize()));
		}
	}
}
