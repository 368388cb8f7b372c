/*
 * Sets up the shared text editor for the flavour description with the same limits, 10 and 48, but
 * here the text is mandatory. finishWithResult first warns on empty text, then on text that
 * isInputValid rejects, with the limits in the message. Only when both checks pass does it finish
 * through the base class.
 */
package com.dorsarex.ui.goods;

import android.text.TextUtils;
import android.view.View;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.activities.TextEditorActivity;

public class FlavourDescActivity extends TextEditorActivity {

	@Override
	protected int getTitleResId() {
		return R.string.flavour_desc;
	}

	@Override
	protected int getRightTextResId() {
		return R.string.save;
	}

	@Override
	protected View.OnClickListener getRightClickListener() {
		return new FlavourDescClickListener(this);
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
		return R.string.flavour_desc_hint;
	}


	@Override
	protected void finishWithResult() {
		if(TextUtils.isEmpty(currentText)){
			showWarningMessage(R.string.flavour_desc_cannot_be_empty);
		}else if(!isInputValid()){
			showWarningMessage(getString(R.string.flavour_desc_word_count_invalid,  getMinLength(), getMaxInputSize()));
		}else{
			super.finishWithResult();
		}
	}
}
