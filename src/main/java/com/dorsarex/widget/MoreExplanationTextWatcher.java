/*
 * Caps the length of the extra explanation input and reports its text. onTextChanged keeps the
 * latest text, and afterTextChanged checks that text against maxInputSize. Text that is too long
 * triggers a prompt, is cut to the limit, gets the cursor at its end and is reported in its cut
 * form. Otherwise the remaining count is updated and the text is reported, or null when it is
 * empty.
 */
package com.dorsarex.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorsarex.android.seller.R;
import com.dorsarex.util.ContextTools;

class MoreExplanationTextWatcher implements TextWatcher{

	private CharSequence previousText;
	
	final CustomMoreExplanationView owner;

	MoreExplanationTextWatcher(CustomMoreExplanationView owner) {
		this.owner = owner;
	}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    	previousText = s;
    }

	@Override
    public void afterTextChanged(Editable e) {
        if (previousText.length() > owner.maxInputSize) {
        	ContextTools.showBaseMessage(owner.context, 2,
    				String.format(owner.context.getString(R.string.max_input_prompt), "" + owner.maxInputSize));
        	// setText re-enters this watcher, and that second pass takes the else branch, updating
        	// the remaining count and reporting the cut text again.
        	owner.inputView.setText(e.toString().substring(0, owner.maxInputSize));
        	owner.inputView.setSelection(owner.maxInputSize);
        	
        	if (owner.returnListener != null) {
        		owner.returnListener.onExplanationChanged(e.toString().substring(0, owner.maxInputSize));
        	}
        } else {
        	owner.remainingView.setText("" + (owner.maxInputSize - previousText.length()));
        	
        	if (owner.returnListener != null) {
        		if (previousText.length() == 0) {
        			owner.returnListener.onExplanationChanged(null);
        		} else {
        			owner.returnListener.onExplanationChanged(e.toString());
        		}
        	}
        }
    }
}
