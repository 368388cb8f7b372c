/*
 * Click handler for the move-next control. It reports the owner's position with isNext set to true
 * to the move listener, if one is set.
 */
package com.dorsarex.widget;

import android.view.View;

class MovePositionNextClickListener implements View.OnClickListener {
	
	final CustomMovePositionView owner;
	
	MovePositionNextClickListener(CustomMovePositionView owner) {
		this.owner = owner;
	}

	@Override
    public void onClick(View v) {
		if (owner.movePositionListener != null) {
			owner.movePositionListener.onMoveRequested(owner.position, true);
		}
	}
}
