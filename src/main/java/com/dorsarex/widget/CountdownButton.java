/*
 * A verification-code button with three states: disabled, enabled and timing. While timing, a
 * java.util.Timer task runs every second off the UI thread. postTick sends messages to the
 * TickHandler created in the constructor. The count is kept in elapsedSeconds, out of a fixed 30.
 * Clicks go to an internal forwarder, and setOnClickListener only stores the outer listener.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.dorsarex.android.seller.R;
import com.dorsarex.baseui.MSButton;

import java.util.Timer;
import java.util.TimerTask;

public class CountdownButton extends MSButton
{

	View.OnClickListener clickListener;

	private CountdownButtonClickListener clickForwarder = new CountdownButtonClickListener(this);

	private Timer timer = null;
	private TimerTask timerTask = null;

	private Handler handler = null;

	/**
	 * Counts up from 0; the label shows 30 minus this value.
	 */
	int elapsedSeconds = 0; // time elapsed in seconds

	private CountdownStatus buttonState = CountdownStatus.STATUS_DISABLE;

	public CountdownButton(Context context)
	{
		this(context, null);
	}

	public CountdownButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		// Registered on the superclass directly, because this class's own setOnClickListener only
		// records the listener.
		super.setOnClickListener(clickForwarder);

		setButtonState(CountdownStatus.STATUS_DISABLE);

		handler = new TickHandler(this);
	}

	final void postTick(int tickWhat)
	{
		if (handler != null)
		{
			Message msg = Message.obtain(handler, tickWhat);
			handler.sendMessage(msg);
		}
	}

	/**
	 * A cancelled Timer cannot schedule again and a TimerTask cannot be scheduled twice, so both
	 * are dropped to be created fresh on the next start.
	 */
	private void cancelTimer()
	{
		if (timer != null)
		{
			timer.cancel();
			elapsedSeconds = 0;
			timer = null;
			timerTask = null;
		}
	}

	final void updateCountdownText()
	{
		String text = "重新获取(" + String.valueOf(30 - elapsedSeconds) + ")";
		setText(text);
	}

	private void setButtonState(CountdownStatus stateType)
	{
		this.buttonState = stateType;

		switch (buttonState)
		{
		case STATUS_DISABLE:
			setText("获取验证码");
			this.setTextColor(getResources().getColor(R.color.ms_light_gray));
			this.setClickable(false);
			break;
		case STATUS_ENABLE:
			setText("获取验证码");
			this.setTextColor(getResources().getColor(R.color.ms_blue));
			this.setClickable(true);
			break;
		case STATUS_TIMER:
			this.setClickable(false);
			setText("重新获取");
			this.setTextColor(getResources().getColor(R.color.ms_light_gray));
			break;
		default:
			break;
		}
	}

	public void init()
	{
		this.setButtonState(CountdownStatus.STATUS_ENABLE);
	}

	public void startCountdown(int currentTimerSeconds)
	{
		// Converts remaining seconds to elapsed seconds: starting with 12 left sets 18, so
		// updateCountdownText shows "(12)".
		this.elapsedSeconds = 30 - currentTimerSeconds;
		this.setButtonState(CountdownStatus.STATUS_TIMER);

		if (timer == null)
		{
			timer = new Timer();
		}

		if (timerTask == null)
		{
			timerTask = new CountdownTask(this);
		}

		// Runs the task at once and then every 1000 ms.
		timer.schedule(timerTask, 0, 1000);
	}

	public void disableButton()
	{
		this.cancelTimer();

		this.setButtonState(CountdownStatus.STATUS_DISABLE);
	}

	public void resetButton()
	{
		this.cancelTimer();
		this.setButtonState(CountdownStatus.STATUS_ENABLE);
	}

	/**
	 * Unlike startCountdown, leaves elapsedSeconds unchanged and schedules an AutoCountdownTask.
	 */
	public void restartCountdown()
	{
		this.setButtonState(CountdownStatus.STATUS_TIMER);

		if (timer == null)
		{
			timer = new Timer();
		}

		if (timerTask == null)
		{
			timerTask = new AutoCountdownTask(this);
		}

		timer.schedule(timerTask, 0, 1000);
	}

	public CountdownStatus getButtonState()
	{
		return this.buttonState;
	}

	@Override
	public void setOnClickListener(OnClickListener l)
	{
		this.clickListener = l;
	}
}
