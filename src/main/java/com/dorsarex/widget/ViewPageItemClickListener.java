/*
 * Click handler for pager pages. It logs the owner's state and then reports the list position and
 * the current page index through onPageSelected. This happens only when a list position has been
 * set (it is not -1) and a page listener exists.
 */
package com.dorsarex.widget;

import android.view.View;

import com.dorsarex.analytics.tracking.log.Logger;

class ViewPageItemClickListener implements View.OnClickListener {

	final CustomViewPage owner;
	
	ViewPageItemClickListener(CustomViewPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
        Logger.debug("MyClickListener", "=============1 listPosition = " + owner.initialPosition + " mPageItemClickListener = " + String.valueOf(owner.itemClickListener));
		if (owner.initialPosition != -1 && owner.itemClickListener != null) {
            Logger.debug("MyClickListener", "=============2");
			owner.itemClickListener.onPageSelected(owner.initialPosition, owner.currentPosition);
		}
	}
};
