/*
 * Last step of registration and password reset. The user sets a password and, when registering, a
 * nickname and a gender; the data goes to ApiClient.register or ApiClient.findPassword with the
 * token passed in the intent. The reset flag hides the nickname and gender block, so only the
 * password checks run. Validation happens on submit and warns only about the first failing rule.
 */
package com.dorsarex.ui.account;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.ui.common2.CharFilterWatcher;
import com.dorsarex.ui.common2.StatisticsHelper;

public class RegSetPasswordActivity extends BaseActivity implements View.OnClickListener {

	private String token;
	String phone;
	private Button finishButton;
	private EditText passwordInput;
	private EditText confirmPasswordInput;
	private EditText nickNameInput;
	private LinearLayout nickNameSexLayout;
	final String[] genders = { "男", "女" };
	TextView sexText;
	/**
	 * -1 means no gender has been picked yet; validateNickName blocks registration while it stays
	 * -1.
	 */
	Integer gender = -1;
	
	private boolean resetPassword = false;
	
	private boolean firstResume = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mToastMsg = "请等待...";
		Logger.debug("RegSetPasswordActivity", "onCreate================getTaskId = " + getTaskId());
		setContentView(R.layout.activity_reg_set_password);
		bindViews();
		
		// Unlike phone, the token is read with toString, so a missing token extra throws here.
		this.token = getIntent().getExtras().get("token").toString();
		this.phone = getIntent().getExtras().getString("phone");
		this.resetPassword = getIntent().getBooleanExtra("is_reset_password", false);
		if (resetPassword) {
			TextView titleText = (TextView) findViewById(R.id.ui_tv_set_reg_password_title);
			titleText.setText("重新设置你的登录密码");
			nickNameSexLayout.setVisibility(View.GONE);
			setTitle("设置密码");
		}
		
	}

	public void bindViews() {
		passwordInput = (EditText) findViewById(R.id.ui_et_set_reg_password);
		confirmPasswordInput = (EditText) findViewById(R.id.ui_et_set_reg_confirm_password);
		finishButton = (Button) findViewById(R.id.ui_btn_finish_reg);
		nickNameInput = (EditText) findViewById(R.id.ui_et_arsp_nick_name);
		nickNameSexLayout = (LinearLayout) findViewById(R.id.ui_ll_nickname_sex);
		sexText = (TextView) findViewById(R.id.ui_tv_aas_sex);
		finishButton.setOnClickListener(this);
		findViewById(R.id.ui_ll_aas_sex).setOnClickListener(this);
		
		nickNameInput.addTextChangedListener(new CharFilterWatcher(this, 10, 0, "昵称须2-10字的中文/字母/数字"));
		passwordInput.addTextChangedListener(new CharFilterWatcher(this, 32, 2, "密码须6-32位"));
		confirmPasswordInput.addTextChangedListener(new CharFilterWatcher(this, 32, 2, "密码须6-32位大小写英文或数字"));
	}

	String password = null;

	/**
	 * Checks in order: empty, under 6 characters, then a match with the confirm field. password is
	 * assigned once the length check passes, so it is set even when the confirmation then fails;
	 * only a true return means both fields match.
	 */
	private boolean validatePassword() {
		boolean passwordOk = false;
		if (TextUtils.isEmpty(passwordInput.getText().toString())) {
			showWarningMessage("请输入密码");
		} else if (passwordInput.getText().toString().length() < 6) {
			showWarningMessage("密码须6-32位大小写英文或数字");
		} else {
			password = passwordInput.getText().toString();
			if ((null == confirmPasswordInput.getText()) || !passwordInput.getText().toString().equals(confirmPasswordInput.getText().toString())) {
				showWarningMessage("确认密码必须和登录密码一致");
			} else {
				passwordOk = true;
			}
		}
		return passwordOk;
	}

	/**
	 * Rejects an empty nickname, one under 2 characters, or an unpicked gender, in that order.
	 */
	private boolean validateNickName() {
		boolean valid = false;
		if (TextUtils.isEmpty(nickNameInput.getText().toString())) {
			showWarningMessage("请填写昵称");
		} else if (nickNameInput.getText().toString().length() < 2) {
			showWarningMessage("昵称须2-10字的中文/字母/数字");
		} else if (gender == -1) {
			showWarningMessage("性别不能为空");
		} else {
			valid = true;
		}
		return valid;
	}

	private RegisterResultCallback registerCallback = null;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.ui_ll_aas_sex:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("请选择性别");
			// The dialog rows come from genders, so the row index that GenderPickListener receives
			// follows that array's order.
			builder.setItems(genders, new GenderPickListener(this));
			final AlertDialog dialog = builder.create();
			dialog.show();
			break;
			
		case R.id.ui_btn_finish_reg:
			if (resetPassword) {
				if (validatePassword()) {
					showLoadingDialog();
					// Reset sends the phone, the token and the password that validatePassword has
					// just filled.
					ApiClient.findPassword(getApplicationContext(), this.phone, this.token, password, new ResetPasswordCallback(this, this));
				}
			} else {
				// && stops at the first failed check, so only one warning shows. validatePassword
				// must run before the call because it fills password.
				if (validateNickName() && validatePassword()) {
					showLoadingDialog();
					ApiClient.register(getApplicationContext(), this.token, password, nickNameInput.getText().toString(), gender, new RegisterResultCallback(this, this));
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The signup_userinfo event is recorded only once per instance.
		if (firstResume) {
			StatisticsHelper.trackDevice("signup_userinfo");
		}
		firstResume = false;
	}
	
}
