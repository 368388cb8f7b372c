/*
 * Message handler that moves the owner's pager to the page whose index is carried in the message's
 * what field.
 */
package com.dorsarex.widget;

import android.os.Handler;
import android.os.Message;

class ViewPageHandler extends Handler {

	final CustomViewPage owner;
	
	ViewPageHandler(CustomViewPage owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		owner.viewPager.setCurrentItem(msg.what);
		super.handleMessage(msg);
	}
}
