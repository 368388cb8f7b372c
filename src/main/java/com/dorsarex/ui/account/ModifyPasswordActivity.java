/*
 * Password change form. All three fields need at least 6 characters, and on Submit the new and
 * confirm values must also match. Only then does AccountService.resetPassword send the current and
 * new password, with ModifyPasswordCallback handling the reply.
 */
package com.dorsarex.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.c.a.a.FieldValidator;
import com.c.a.a.ValidationRule;
import com.dorsarex.android.seller.R;
import com.dorsarex.service.AccountService;
import com.dorsarex.ui.BaseActivity;

/**
 * Description:修改登录密码
 */
public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {
	private EditText currentPasswordInput;
	private EditText newPasswordInput;
	private EditText confirmPasswordInput;
	private Button submitButton;
	private FieldValidator validator                = null;//验证密码字段

	public void initViews() {

		this.currentPasswordInput = (EditText) this.findViewById(R.id.ui_et_mp_currenpassword);
		this.newPasswordInput = (EditText) this.findViewById(R.id.ui_et_mp_newpassword);
		this.confirmPasswordInput = (EditText) this.findViewById(R.id.ui_et_mp_confirmpassword);
		this.submitButton = (Button) this.findViewById(R.id.ui_btn_mp_button);

		this.submitButton.setOnClickListener(this);

		// Each field gets the same rules: required, with a minimum length of 6.
		this.validator = new FieldValidator(this);
		this.validator.addRules(this.currentPasswordInput,
				new ValidationRule[] { ValidationRule.MinLength.withValue(6L),ValidationRule.Required });
		this.validator.addRules(this.newPasswordInput,
				new ValidationRule[] { ValidationRule.MinLength.withValue(6L),ValidationRule.Required });
		this.validator.addRules(this.confirmPasswordInput,
				new ValidationRule[] { ValidationRule.MinLength.withValue(6L),ValidationRule.Required });
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.ui_btn_mp_button:
			//修改密码服务
			final String currentPassword = this.currentPasswordInput.getText().toString();
			final String newPassword = this.newPasswordInput.getText().toString();
			final String confirmPassword = this.confirmPasswordInput.getText().toString();

			// Length rules are checked first and the match second. For example, new "abc123" and
			// confirm "abc124" both pass length but end with the mismatch warning, and no request
			// is sent.
			if(this.validator.validate().isPassed){
				if (!newPassword.equals(confirmPassword)) {
					this.showWarningMessage("新密码和确认密码不一致");
				} else {
					AccountService.getInstance(null).resetPassword(
							currentPassword, newPassword, new ModifyPasswordCallback(this));
				}
			}
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_password);
		this.initViews();
	}


}
