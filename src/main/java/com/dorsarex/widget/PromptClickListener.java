/*
 * Close-control click handler for the message prompt. It calls the owner's close listener if one
 * is set.
 */
package com.dorsarex.widget;

import android.view.View;

class PromptClickListener implements View.OnClickListener {
	
	final CustomMessagePromptView owner;
	
	PromptClickListener(CustomMessagePromptView owner) {
		this.owner = owner;
	}

	@Override
    public void onClick(View v) {
		if (owner.closeListener != null) {
			owner.closeListener.onAction();
		}
	}
}
