/*
 * Login screen: the phone and password fields are filled from AccountService on every resume,
 * checked as required by FieldValidator and then as a phone number, and sent to
 * AccountService.login with a LoginCallback. Back, from the system key or the custom action-bar
 * button, goes through goBack, which reopens the welcome screen when the launch intent marked it
 * as the origin. Register and forgot-password both open RegisterActivity, the latter with a reset
 * flag.
 */
package com.dorsarex.ui;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.c.a.a.FieldValidator;
import com.c.a.a.ValidationRule;
import com.dorsarex.android.seller.R;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.service.AccountService;
import com.dorsarex.ui.account.RegisterActivity;
import com.dorsarex.util.ContextTools;
import com.dorsarex.util.OrderUiUtils;
import com.dorsarex.widget.ClearableEditText;

public class LoginActivity extends AppBaseActivity implements
		View.OnClickListener {

	/**
	 * Built in onCreate after view injection; doLogin relies on it being set.
	 */
	private FieldValidator validator = null;

	// 0 means the login screen was opened from the welcome screen
	private int fromActivityType = -1;

	@InjectView(R.id.ui_login_form)
	View mLoginForm;
	@InjectView(R.id.ui_et_login_phone)
	ClearableEditText mETPhone;
	@InjectView(R.id.ui_et_login_password)
	EditText mETPassword;

	/**
	 * With type 0 the welcome screen starts in a new task before this one finishes; any other
	 * value, including the default -1, just finishes.
	 */
	void goBack() {
		if (fromActivityType == 0) {
			Intent i = new Intent(this, WelcomeActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
			finish();
		} else {
			finish();
		}

	}

	private String phone;
	private String password;

	/**
	 * Nothing happens unless both required fields pass; a phone that isn't a phone number shows a
	 * warning (kind 2) instead of calling the service.
	 */
	@OnClick(R.id.ui_btn_login)
	void doLogin() {
		if (validator.validate().isPassed) {
			Log.i("LOGIN_ACTIVITY", "- prepare to call api");

			phone = mETPhone.getText().toString();
			password = mETPassword.getText().toString();
			if (OrderUiUtils.isPhoneNumber(phone)) {
				AccountService.getInstance(null).login(getApplicationContext(), 
						phone, mETPassword.getText().toString(),
						new LoginCallback(this));
			} else {
				ContextTools.showBaseMessage(getApplicationContext(),
						2,
						getString(R.string.write_right_phonenumber));
			}

		}
	}

	@OnClick(R.id.ui_tv_login_form_forget_password)
	void goForgetPassword() {
		// Opens the registration screen switched to password reset by the is_reset_password extra.
		Intent i = new Intent(getApplicationContext(), RegisterActivity.class);
		i.putExtra("is_reset_password", true);
		startActivity(i);
	}

	@OnClick(R.id.ui_btn_login_form_register)
	void goRegister() {
		startActivity(new Intent(getApplicationContext(), RegisterActivity.class));
	}

	@Override
	public void onBackPressed() {
		goBack();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.actionbar_btn_back:
			goBack();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.debug("LOGIN_ACTIVITY", "onCreate================getTaskId = "
				+ this.getTaskId());
		setContentView(R.layout.activity_login);
		
   		// Must follow setContentView so the views exist, and precede the validator, which needs
   		// mLoginForm and mETPhone.
   		ButterKnife.inject(this);
		
		validator = new FieldValidator(mLoginForm);
		// The phone rule targets the inner editText of the clearable field; the password rule goes
		// by view id.
		validator.addRules(mETPhone.editText, new ValidationRule[] {ValidationRule.Required});
		validator.addRules(R.id.ui_et_login_password, new ValidationRule[] { ValidationRule.Required });

		View actionBar = this.findViewById(R.id.actionbar_normal);

		View actionBar_btn_back = actionBar
				.findViewById(R.id.actionbar_btn_back);
		actionBar_btn_back.setOnClickListener(this);
		TextView normalTitle = (TextView) actionBar
				.findViewById(R.id.actionbar_tv_title);
		normalTitle.setText("登录");

		actionBar.findViewById(R.id.actionbar_right_text_btn).setVisibility(
				View.GONE);
		actionBar.findViewById(R.id.actionbar_right_image_btn).setVisibility(
				View.GONE);
		actionBar.findViewById(R.id.actionbar_left_image_btn).setVisibility(
				View.GONE);

		// The origin is read only when extras exist; without them fromActivityType stays -1.
		Intent intent = getIntent();
		if (intent != null) {
			if (intent.getExtras() != null) {
				fromActivityType = intent.getIntExtra(
						"key_intent_goto_login_id", -1);
				Logger.debug("LOGIN_ACTIVITY",
						"==================mFromActivityType = "
								+ fromActivityType);
			}
		}
		// Only logs the UMENG_APPKEY meta-data value; any lookup failure, including a null
		// metaData bundle, lands in the catch and is logged as not found.
		try {
			ApplicationInfo ai = this.getPackageManager()
					.getApplicationInfo(this.getPackageName(),
							PackageManager.GET_META_DATA);
			Bundle bundle = ai.metaData;
			Logger.debug(
					"LOGIN_ACTIVITY",
					"================UMENG_APPKEY = "
							+ bundle.getString("UMENG_APPKEY"));
		} catch (Exception e) {
			Logger.debug("LOGIN_ACTIVITY",
					"================UMENG_APPKEY not found ");
		}

	}

	@Override
	protected void onDestroy() {
		Logger.debug("LOGIN_ACTIVITY", "onDestroy================getTaskId = "
				+ this.getTaskId());
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Runs on every resume, so stored values replace whatever was typed before leaving the screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		AccountService aService = AccountService.getInstance(null);
		String phoneStr = aService.getPhoneNumber();
		String password = aService.getStoredPassword();
		mETPhone.setText(phoneStr);
		mETPassword.setText(password);
	}

}
