/*
 * A status panel for a dispatch. updateDispatchStatus fills the status, optional dispatch number
 * and tip. It then either runs a once-per-second elapsed-time countdown on a single-thread
 * scheduler, or, with no start time, stops it and offers a call button when a contact phone is
 * given. The countdown tasks write dispatchRestTimeText from outside the class, so that field is
 * package-visible. Nothing in this class stops the background thread except stopCountdown or a
 * later update without a start time.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DispatchStatusView extends RelativeLayout {

	private View container;
	private TextView statusText;
	private TextView dispatchNumberText;
	private TextView statusTipText;
	TextView dispatchRestTimeText;
	private ImageView contactPhoneView;
	
	/**
	 * Null until the first countdown and again after stopCountdown. Because startCountdown calls
	 * stopCountdown first, each countdown runs on a fresh executor.
	 */
	private ScheduledExecutorService scheduler;

	public DispatchStatusView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * Any running countdown is stopped first; the scheduler is created lazily, and the first tick
	 * runs immediately because the delay is 0.
	 */
	private void startCountdown(long startTime, int timeoutSeconds) {
		stopCountdown();
		if (scheduler == null) {
			scheduler = Executors.newSingleThreadScheduledExecutor();
		}
		scheduler.scheduleAtFixedRate(
				new DispatchCountdownTask(
						this,
						startTime,
						timeoutSeconds),
				0,
				1,
				TimeUnit.SECONDS
		);
	}

	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		container = inflater.inflate(R.layout.layout_lunch_order_status_brief2, this, true);
		statusText = (TextView) container.findViewById(R.id.status);
		dispatchNumberText = (TextView) container.findViewById(R.id.dispatch_number);
		statusTipText = (TextView) container.findViewById(R.id.status_tip);
		dispatchRestTimeText = (TextView) container.findViewById(R.id.dispatch_rest_time);
		contactPhoneView = (ImageView) container.findViewById(R.id.contact_phone);
		statusText.getPaint().setFakeBoldText(true);
	}
	
	public void stopCountdown() {
		if (scheduler != null) {
			// shutdownNow cancels the periodic task. Nulling the field lets the next start create
			// a new executor, since a terminated executor rejects new tasks.
			scheduler.shutdownNow();
			scheduler = null;
		}
	}

	public void updateDispatchStatus(String status, String dispatchNumber, String statusTip,
			long startTime, int timeoutSeconds, String contactPhone) {
		statusText.setText(status);
		
		if (TextUtils.isEmpty(dispatchNumber)) {
			dispatchNumberText.setVisibility(View.GONE);
		} else {
			dispatchNumberText.setText(dispatchNumber);
			dispatchNumberText.setVisibility(View.VISIBLE);
		}
		statusTipText.setText(statusTip);
		
		// Both extras are hidden first so each call starts from a known state. The branch that
		// applies then reveals at most one of them.
		dispatchRestTimeText.setVisibility(View.GONE);
		contactPhoneView.setVisibility(View.GONE);
		// A start time of zero or less means no countdown. For example, startTime 0 with a
		// non-empty phone shows the call icon and no rest-time label.
		if (startTime > 0) {
			dispatchRestTimeText.setVisibility(View.VISIBLE);
			startCountdown(startTime, timeoutSeconds);
		} else {
			stopCountdown();
			if (!TextUtils.isEmpty(contactPhone)) {
				contactPhoneView.setVisibility(View.VISIBLE);
				contactPhoneView.setOnClickListener(new DispatchPhoneClickListener(this, contactPhone));
			}
		}
	}

	/**
	 * bgClr is a colour resource ID, resolved through the resources rather than used as a colour
	 * value.
	 */
	public void setBgClr(int bgClr) {
		container.setBackgroundColor(getResources().getColor(bgClr));
	}

}
