/*
 * Drives the go-to-top button of a WantEatActivity from messages. Code 0 starts its animation and
 * marks it visible, code 1 hides it and marks it hidden, and both clear gotoTopAnimating; other
 * codes are ignored.
 */
package com.dorsarex.ui.custom;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class WantEatHandler extends Handler
{
	final WantEatActivity activity;
	
	WantEatHandler(WantEatActivity aActivity)
	{
		activity = aActivity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 0:
			{
				activity.gotoTopAnimating = false;
				activity.gotoTopAnimation.start();
				activity.gotoTopVisible = true;
				break;
			}
			case 1:
			{
                activity.gotoTopButton.setVisibility(View.INVISIBLE);
                activity.gotoTopAnimating = false;
                activity.gotoTopVisible = false;
                break;
			}
		}
	}
}
