/*
 * Enforces the owner's maximum input length on an evaluation text box and reports each change.
 * onTextChanged stores the current text, and afterTextChanged compares its length with
 * maxInputSize. Text over the limit triggers a prompt, is cut to the limit and gets the cursor
 * placed at its end; otherwise the remaining-characters counter is updated. In both cases the
 * listener, if set, receives the owner's position and the resulting text.
 */
package com.dorsarex.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorsarex.android.seller.R;
import com.dorsarex.util.ContextTools;

class EvaluationTextWatcher implements TextWatcher{

	private CharSequence previousText;
	
	final CustomEvaluationView owner;

	EvaluationTextWatcher(CustomEvaluationView owner) {
		this.owner = owner;
	}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    	
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,int count) {
    	previousText = s;
    }

	@Override
    public void afterTextChanged(Editable e) {
        int remaining = owner.maxInputSize - e.length();
        if (previousText.length() > owner.maxInputSize) {
        	ContextTools.showBaseMessage(owner.context, 2,
    				String.format(owner.context.getString(R.string.max_input_prompt), "" + owner.maxInputSize));
        	// setText fires this watcher again with the cut text, which takes the in-limit branch.
        	// For example, with a limit of 100 and 103 typed characters, the counter ends at 0.
        	owner.inputEdit.setText(e.toString().substring(0, owner.maxInputSize));
        	owner.inputEdit.setSelection(owner.maxInputSize);
        	
        	if (owner.listener != null) {
        		owner.listener.onItemTextChanged(owner.position, e.toString().substring(0, owner.maxInputSize));
        	}
        } else {
        	owner.remainingView.setText("" + (owner.maxInputSize - previousText.length()));
        	
        	if (owner.listener != null) {
        		owner.listener.onItemTextChanged(owner.position, e.toString());
        	}
        }
    }
}
