/*
 * Second step of registration and password reset. It receives the phone number, an optional token,
 * a remaining lock time and the reset flag, gets an SMS code sent and checks the code the user
 * types. In reset mode an image captcha must be answered first: loadImageCode fetches it,
 * ImageCodeTextWatcher enables resend once an answer is typed, and resend sends that answer with
 * the stored token. The callback classes in this package write into the package-private fields
 * token, resendButton, imageResultInput, imageToken and lastInputLength.
 */
package com.dorsarex.ui.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.app.DorsarexSellerApp;
import com.dorsarex.enums.SmsScene;
import com.dorsarex.event.StartTimerEvent;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.ImageToken;
import com.dorsarex.service.AccountService;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.ui.common2.StatisticsHelper;
import com.dorsarex.util.ContextTools;
import com.dorsarex.util.OrderUiUtils;
import com.dorsarex.widget.CountdownButton;

public class RegPhoneVerifyActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The SMS captcha callbacks replace this with each token they receive; it stays null when the
	 * starting intent carries no token.
	 */
	String token;
	private String phone;
	private boolean resetPassword = false;
	private boolean firstResume = true;
	private EditText verifyCodeInput;
	CountdownButton resendButton;
	private Button nextButton;
	private int lockCount = 0;
	private boolean startTimer = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.debug("RegPhoneVerifyActivity", "onCreate================getTaskId = " + getTaskId());
		setContentView(R.layout.activity_reg_phone_verify);

		Intent intent = getIntent();
		// getExtras must be non-null here; both launch methods of RegisterActivity put at least
		// the phone extra.
		this.token = intent.getExtras().getString("token");
		this.phone = intent.getExtras().getString("phone");
		this.resetPassword = getIntent().getBooleanExtra("is_reset_password", false);
		// lockCount is the secondsLeft value of RegisterActivity; it is 0 when absent, which makes
		// register mode send a code at once.
		this.lockCount = getIntent().getIntExtra("lockCount", 0);
		this.startTimer = getIntent().getBooleanExtra("startTimer", false);
		
		if (resetPassword) {
			setTitle( getString(R.string.lb_forget_pwd));
		}
		
		// 不输出令牌内容
		Logger.debug("RegPhoneVerifyActivity", "mRequestCodeReturnedToken -- " + (TextUtils.isEmpty(this.token) ? "empty" : "present"));

		verifyCodeInput = (EditText) findViewById(R.id.ui_et_input_verify_code);
		resendButton = (CountdownButton) findViewById(R.id.ui_btn_rpv_resend);
		resendButton.setOnClickListener(this);
		nextButton = (Button) findViewById(R.id.ui_btn_rpv_phone_verify_next);
		nextButton.setOnClickListener(this);
		
		imageCodeLayout = findViewById(R.id.lay_image_code);
		phoneText = (TextView) findViewById(R.id.ui_tv_mlnf_phone);
		
		if (resetPassword) {
			//重置密码 - 发送图象验证码
			phoneText.setVisibility(View.GONE);
			
			imageCodeLayout.setVisibility(View.VISIBLE);
			imageResultInput = (EditText) findViewById(R.id.et_image_result);
			imageResultInput.addTextChangedListener(new ImageCodeTextWatcher(this));
			
			imageCodeView = (ImageView)findViewById(R.id.imv_code);
			imageCodeView.setOnClickListener(this);
			loadImageCode();
			
			// Resend stays disabled until ImageCodeTextWatcher sees the first character of an
			// answer.
			resendButton.disableButton();
		} else {
			//注册用户 - 发送短信验证码
			imageCodeLayout.setVisibility(View.GONE);
			phoneText.setVisibility(View.VISIBLE);
			
			phoneText.setText(this.phone);
			
			// While lock time remains, the button resumes the countdown instead of sending another
			// code.
			if (lockCount > 0) {
				resendButton.startCountdown(lockCount);
				
				// startTimer asks RegisterActivity, through its bus subscription, to restart its
				// own 30-second lock.
				if (startTimer) {
					((DorsarexSellerApp) getApplication()).getBitmapLoader().post(new StartTimerEvent());
					Logger.debug("RegPhoneVerifyActivity", "========================11 StartTimerEvent");
				}
			} else {
				// performClick runs the resend branch of onClick, so the first code is requested
				// as soon as the screen opens.
				resendButton.performClick();
			}
		}
	}

	@Override
	protected void onDestroy() {
		Logger.debug("RegPhoneVerifyActivity", "onDestroy================getTaskId = " + getTaskId());
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// firstResume limits the device event to the first resume of this instance.
		if (firstResume) {
			StatisticsHelper.trackDevice("signup_code");
		}
		firstResume = false;
	}

	/**
	 * The token argument is passed on, not the token field, together with the phone and, in reset
	 * mode only, the reset flag. RegSetPasswordActivity reads the token with toString, so it must
	 * be non-null.
	 */
	public void goToSetPassword(final String token) {
		Intent intent = new Intent(this, RegSetPasswordActivity.class);
		intent.putExtra("token", token);
		intent.putExtra("phone", phone);
		if (resetPassword) {
			intent.putExtra("is_reset_password", true);
		}
		startActivity(intent);
	}
	
	private TextView phoneText = null;
	private View imageCodeLayout = null;
	/**
	 * This stays null in register mode, which is why the callbacks test it before clearing it.
	 */
	EditText imageResultInput = null;
	private ImageView imageCodeView = null;
	/**
	 * 重置密码图像验证数据
	 */
	ImageToken imageToken = null;
	
	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
			case R.id.ui_btn_rpv_resend:
				// Reset mode sends the stored image token and the typed answer with the
				// find-password scene; register mode sends neither.
				if (resetPassword) {
					final String token = AccountService.getInstance(null).getSmsToken();
					final String imageCodeResult = imageResultInput.getText().toString();
					showLoadingDialog();
					ApiClient.sendSmsCaptcha(getApplicationContext(), this.phone, token, imageCodeResult, SmsScene.TYPE_FIND_PASSWORD.getCode(), new ResetCaptchaCallback(this, this));
				} else {
					showLoadingDialog();
					ApiClient.sendSmsCaptcha(getApplicationContext(), this.phone, null, null, SmsScene.TYPE_REGISTER.getCode(), new RegisterCaptchaCallback(this, this));
				}
				break;
				
			case R.id.ui_btn_rpv_phone_verify_next:
				// This is whichever token was saved last, by ImageCodeCallback or by a captcha
				// callback.
				final String imageToken = AccountService.getInstance(null).getSmsToken();
				final String smsAuthCode = verifyCodeInput.getText().toString();
				// An empty code only shows a warning; no request is sent.
				if (!TextUtils.isEmpty(smsAuthCode)) {
					
					// Both modes call the same endpoint and differ only in scene code and
					// callback.
					if (resetPassword) {
						showLoadingDialog();
						ApiClient.validatePhoneAuthForReg(getApplicationContext(), imageToken, smsAuthCode, SmsScene.TYPE_FIND_PASSWORD.getCode(), new PhoneVerifySuccessCallback(this, this));
					} else {
						showLoadingDialog();
						ApiClient.validatePhoneAuthForReg(getApplicationContext(), imageToken, smsAuthCode, SmsScene.TYPE_REGISTER.getCode(), new PhoneVerifyTokenCallback(this, this));
					}
					
				} else {
					showWarningMessage("请填写验证码");
				}
				break;
				
			case R.id.imv_code:
				loadImageCode();
				break;
		}
	}
	
	/**
	 * Each fetch passes the currently stored token, and ImageCodeCallback hides the loading dialog
	 * when the reply arrives.
	 */
	final void loadImageCode() {
		final String ImageToken = AccountService.getInstance(null).getSmsToken();
		showLoadingDialog();
		ApiClient.getImageCode(this, ImageToken, new ImageCodeCallback(this, this));
	}
	
	final void displayImageCode() {
		// The old bitmap is recycled before the new one replaces it, so only one decoded captcha
		// image is held at a time.
		if (null != codeBitmap && !codeBitmap.isRecycled()) {
			codeBitmap.recycle();
			codeBitmap = null;
		}
		codeBitmap = OrderUiUtils.decodeBase64Bitmap(imageToken.code);
		
		final int height = codeBitmap.getHeight();
		final int width = codeBitmap.getWidth();
		
		RelativeLayout.LayoutParams laytoutParams = (RelativeLayout.LayoutParams) imageCodeView.getLayoutParams();
		// The view is made 100 dp wide and its height is scaled to keep the aspect ratio. For
		// example, a 200x80 image where 100 dp is 300 px gets 80*300/200 = 120 px; multiplying
		// before the integer division keeps precision.
		laytoutParams.width = ContextTools.dpToPx(this, 100);
		laytoutParams.height = height * ContextTools.dpToPx(this, 100) / width;
		imageCodeView.setLayoutParams(laytoutParams);
		
		imageCodeView.setImageBitmap(codeBitmap);
	}
	
	private Bitmap codeBitmap = null;

	/**
	 * 输入字符长度，用以区别删除和添加
	 */
	int lastInputLength = 0;
	
}
