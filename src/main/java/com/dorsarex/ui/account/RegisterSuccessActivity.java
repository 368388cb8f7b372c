/*
 * Screen shown after a successful registration. It fills the success prompt view with two string
 * resources and, three seconds later, runs RegisterSuccessRunnable. It also records one device
 * tracking event the first time it resumes.
 */
package com.dorsarex.ui.account;

import android.os.Bundle;
import android.os.Handler;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorsarex.android.seller.R;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.ui.common2.StatisticsHelper;
import com.dorsarex.widget.CustomSuccessPromptView;

public class RegisterSuccessActivity extends BaseActivity {

	@InjectView(R.id.reg_success_prompt)
	CustomSuccessPromptView customSuccessPromptView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.debug("RegisterSuccessActivity", "onCreate================getTaskId = " + getTaskId());
		setContentView(R.layout.activity_register_success);
		// inject must come after setContentView, since the prompt view is looked up in the content
		// that was just set.
		ButterKnife.inject(this);
		customSuccessPromptView.setSuccessInfo(getString(R.string.register_success_info));
		customSuccessPromptView.setPromptInfo(getString(R.string.register_prompt_info));

		// A Handler created in onCreate is tied to the main thread's looper, so the delayed
		// runnable runs on the UI thread.
		Handler handler = new Handler();
		handler.postDelayed(new RegisterSuccessRunnable(this), 3000);
	}

	@Override
	protected void onDestroy() {
		Logger.debug("RegisterSuccessActivity", "onDestroy================getTaskId = " + getTaskId());
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private boolean firstResume = true;
	
	@Override
	protected void onResume() {
		super.onResume();
		if (firstResume) {
			StatisticsHelper.trackDevice("signup_success");
		}
		firstResume = false;
	}
	
}
