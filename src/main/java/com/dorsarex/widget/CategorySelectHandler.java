/*
 * Message handler for the category selector. A message whose what is 0 scrolls the tab strip to
 * the owner's selectedPosition, and other codes are ignored.
 */
package com.dorsarex.widget;

import android.os.Handler;
import android.os.Message;

class CategorySelectHandler extends Handler {

	final CustomCategoryBrowseCategorySelect owner;
	
	CategorySelectHandler(CustomCategoryBrowseCategorySelect owner) {
		this.owner = owner;
	}

	@Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
        	owner.scrollToTab(owner.selectedPosition);
            break;
        }
    }
};
