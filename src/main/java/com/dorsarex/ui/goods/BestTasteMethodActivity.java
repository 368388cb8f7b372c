/*
 * Sets up the shared text editor for the best-taste method text: title, save button, hint, bottom
 * tip, and the limits 10 and 48. finishWithResult lets empty text through as optional. It blocks
 * only non-empty text that isInputValid rejects, and shows a warning formatted with those limits.
 */
package com.dorsarex.ui.goods;

import android.text.TextUtils;
import android.view.View;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.activities.TextEditorActivity;

public class BestTasteMethodActivity extends TextEditorActivity {

	@Override
	protected int getTitleResId() {
		return R.string.best_taste_method;
	}

	@Override
	protected int getRightTextResId() {
		return R.string.save;
	}

	@Override
	protected View.OnClickListener getRightClickListener() {
		return new BestTasteMethodClickListener(this);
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
		return R.string.best_taste_method_hint;
	}

	@Override
	protected int getBottomTipResId() {
		return R.string.best_taste_method_bottom_tip;
	}

	@Override
	protected void finishWithResult() {
		if(!TextUtils.isEmpty(currentText)
				&& !isInputValid()){
			showWarningMessage(getString(R.string.best_taste_method_word_count_invalid, getMinLength(), getMaxInputSize()));
		}else{
			super.finishWithResult();
		}
	}
}
