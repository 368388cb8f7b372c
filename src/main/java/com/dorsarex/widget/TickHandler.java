/*
 * Handler on the main looper, so ticks posted from any thread run on the UI thread. It shares
 * elapsedSeconds with the button: ticks 0 to 29 update the text and count, and later ticks call
 * resetButton.
 */
package com.dorsarex.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the countdown ticks on the UI thread: each tick shows the seconds left and counts one
 * more; once 30 have passed the button is enabled again.
 */
class TickHandler extends Handler
{
	final CountdownButton button;

	TickHandler(CountdownButton button)
	{
		super(Looper.getMainLooper());
		this.button = button;
	}

	@Override
	public void handleMessage(Message msg)
	{
		if (button.elapsedSeconds >= 30)
		{
			button.resetButton();
		}
		else
		{
			button.updateCountdownText();
			button.elapsedSeconds++;
		}
	}
}
