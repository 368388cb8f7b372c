/*
 * Click handler for the move-previous control. It reports the owner's position with isNext set to
 * false to the move listener, if one is set.
 */
package com.dorsarex.widget;

import android.view.View;

class MovePositionPrevClickListener implements View.OnClickListener {
	
	final CustomMovePositionView owner;
	
	MovePositionPrevClickListener(CustomMovePositionView owner) {
		this.owner = owner;
	}

	@Override
    public void onClick(View v) {
		if (owner.movePositionListener != null) {
			owner.movePositionListener.onMoveRequested(owner.position, false);
		}
	}
}
