/*
 * Runs on the Timer's background thread; each firing calls the button's postTick with 1.
 */
package com.dorsarex.widget;

import java.util.TimerTask;

/**
 * Posts one countdown tick to the button each time the timer fires.
 */
class AutoCountdownTask extends TimerTask
{
	final CountdownButton button;

	AutoCountdownTask(CountdownButton button)
	{
		this.button = button;
	}

	@Override
	public void run()
	{
		button.postTick(1);
	}
}
