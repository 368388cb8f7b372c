/*
 * First step of registration and password reset, where the phone number is entered. The activity
 * is registered on the application bus from onCreate to onDestroy. Each StartTimerEvent, posted by
 * RegPhoneVerifyActivity or RegisterCaptchaCallback, restarts a 30-second lock that a Timer runs
 * with LockCountdownTask every second. goToVerifyWithToken passes the current secondsLeft on as
 * lockCount, so the verify screen resumes the lock instead of sending a new code.
 */
package com.dorsarex.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.dorsarex.android.seller.R;
import com.dorsarex.app.DorsarexSellerApp;
import com.dorsarex.event.StartTimerEvent;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.ui.common2.StatisticsHelper;
import com.dorsarex.widget.ClearableEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends AppBaseActivity implements View.OnClickListener {

	private LinearLayout serviceTermsLayout;
	private TextView serviceTermsText;
	ClearableEditText phoneInput;
	protected String tokenText = null;
	boolean resetPassword = false;
	private boolean firstResume = true;
	String verifyText = "";
	private long lastTimestamp = 0;
	String token = null;
	private DorsarexSellerApp app = null;
	List<String> pendingList = new ArrayList<String>();

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_btn_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.debug("RegisterActivity", "onCreate================getTaskId = " + getTaskId());
		setContentView(R.layout.activity_register);
		app = (DorsarexSellerApp) getApplication();
		// This must pair with the unregister in onDestroy. While registered, onStartTimerEvent
		// receives events posted by screens opened on top of this one.
		app.getBitmapLoader().register(this);

		View actionbar = findViewById(R.id.actionbar_normal);
		actionbar.findViewById(R.id.actionbar_btn_back).setOnClickListener(this);
		((TextView) actionbar.findViewById(R.id.actionbar_tv_title)).setText("注册");
		actionbar.findViewById(R.id.actionbar_right_text_btn).setVisibility(View.GONE);
		actionbar.findViewById(R.id.actionbar_right_image_btn).setVisibility(View.GONE);
		actionbar.findViewById(R.id.actionbar_left_image_btn).setVisibility(View.GONE);

		context2 = this;
		serviceTermsLayout = (LinearLayout) findViewById(R.id.ui_ll_ar_service_terms);
		serviceTermsText = (TextView) findViewById(R.id.ui_tv_ar_service_terms);
		phoneInput = (ClearableEditText) findViewById(R.id.ui_et_verify_phone);
		resetPassword = getIntent().getBooleanExtra("is_reset_password", false);
		// Reset mode changes the title and hint and hides the terms link.
		if (resetPassword) {
			((TextView) actionbar.findViewById(R.id.actionbar_tv_title)).setText(getString(R.string.lb_forget_pwd));
			phoneInput.setHint("输入登录手机号");
			serviceTermsLayout.setVisibility(View.GONE);
		}
		((Button) findViewById(R.id.btnRegisterPhoneInputedNext)).setOnClickListener(new RegisterNextClickListener(this));
		serviceTermsText.setOnClickListener(new AgreementClickListener(this));
	}
	
	protected Context context2;

	@Override
	protected void onDestroy() {
		Logger.debug("RegisterActivity", "onDestroy================getTaskId = " + getTaskId());
		super.onDestroy();
		app.getBitmapLoader().unregister(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		if (firstResume) {
			StatisticsHelper.trackDevice("signup_phonenumber");
		}
		firstResume = false;
	}

	
	/**
	 * Unlike goToVerifyWithToken, this sends no token or lockCount, so the verify screen in
	 * register mode requests a code at once.
	 */
	protected void goToVerify() {
		Intent intent = new Intent(this, RegPhoneVerifyActivity.class);
		intent.putExtra("phone", phoneInput.getText().toString());
		if (resetPassword) {
			intent.putExtra("is_reset_password", true);
		}
		startActivity(intent);
	}

	/**
	 * 倒计时间, 秒
	 */
	private static final int LOCK_TIME = 30;
	/**
	 * 倒计时间隔，单位为毫秒
	 */
	private static final int COUNTDOWN = 1000;
	
	private Timer countdownTimer = null;
	private TimerTask countdownTask = null;
	
	/**
	 * 剩余倒计时时间，单位为秒
	 */
	int secondsLeft = 0;
	
	/**
	 * Does nothing when no timer exists. A cancelled Timer cannot schedule again, so both
	 * references are dropped and secondsLeft is cleared.
	 */
	final void cancelCountdown() {
		if (null != countdownTimer) {
			countdownTimer.cancel();
			countdownTimer = null;
			countdownTask = null;
			secondsLeft = 0;
		}
	}
	
	/**
	 * Cancelling first gives each call a fresh Timer and task, which matters because a TimerTask
	 * may be scheduled only once. With delay 0 and period 1000 ms the task runs at once and then
	 * every second on the Timer's background thread.
	 */
	public void startCountdown() {
		cancelCountdown();
		secondsLeft = LOCK_TIME;
		if (null == countdownTimer) {
			countdownTimer = new Timer();
		}
		if (null == countdownTask) {
			countdownTask = new LockCountdownTask(this);
		}
		countdownTimer.schedule(countdownTask, 0, COUNTDOWN);
	}
	
	protected void goToVerifyWithToken(final String token, boolean startTimer) {
		// A null or empty token starts nothing. secondsLeft is sent as it stands at this moment,
		// and startTimer tells the next screen to post StartTimerEvent back.
		if (!TextUtils.isEmpty(token)) {
			Intent intent = new Intent(this, RegPhoneVerifyActivity.class);
			intent.putExtra("token", token);
			this.token = token;
			intent.putExtra("phone", phoneInput.getText().toString());
			intent.putExtra("lockCount", secondsLeft);
			intent.putExtra("startTimer", startTimer);
			if (resetPassword) {
				intent.putExtra("is_reset_password", true);
			}
			startActivity(intent);
		}
	}
	
	/**
	 * 收到事件总线消息后直接启动短信验证码计时
	 */
	@Subscribe
	public void onStartTimerEvent(final StartTimerEvent event) {
		Logger.debug("RegisterActivity", "========================startTimer");
		startCountdown();
	}
}
