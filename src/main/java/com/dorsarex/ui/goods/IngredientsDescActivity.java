/*
 * Sets up the shared text editor for an ingredients description: title, save action and hint, with
 * 10 from getMinLength and 48 from getMaxInputSize. finishWithResult checks the entered text
 * before the base class may finish. Empty text and text that fails isInputValid each show their
 * own warning, and the second warning is filled with those two bounds.
 */
package com.dorsarex.ui.goods;

import android.text.TextUtils;
import android.view.View;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.activities.TextEditorActivity;

public class IngredientsDescActivity extends TextEditorActivity {
    @Override
    protected int getTitleResId() {
        return R.string.ingredients_desc;
    }

    @Override
    protected int getRightTextResId() {
        return R.string.save;
    }

    @Override
    protected View.OnClickListener getRightClickListener() {
        // The save action is handled by IngredientsDescClickListener, which is given this
        // activity.
        return new IngredientsDescClickListener(this);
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
        return R.string.ingredients_desc_hint;
    }

    @Override
    protected void finishWithResult() {
        // Emptiness is checked first, so the word-count warning shows only for non-empty text.
        if (TextUtils.isEmpty(currentText)) {
            showWarningMessage(R.string.ingredients_desc_cannot_be_empty);
        } else {
            if (!isInputValid()) {
                showWarningMessage(getString(R.string.ingredients_desc_word_count_invalid, getMinLength(),
                        getMaxInputSize()));
            } else {
                super.finishWithResult();
            }
        }
    }
}
