/*
 * First step of the phone number change, which proves ownership of the current number. On creation
 * it shows that number from AccountService and fetches an image captcha. The resend button sends
 * an SMS request carrying the typed image code, and Next checks the SMS code with
 * validatePhoneAuthForReg. Each request uses the SMS token kept in AccountService, and replies
 * come back through callback objects that receive this fragment. The host activity must implement
 * TokenListener, because onCreateView casts it to that type.
 */
package com.dorsarex.ui.account;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.c.a.a.FieldValidator;
import com.c.a.a.ValidationRule;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.enums.SmsScene;
import com.dorsarex.model.ImageToken;
import com.dorsarex.service.AccountService;
import com.dorsarex.ui.BaseFragment;
import com.dorsarex.util.ContextTools;
import com.dorsarex.util.OrderUiUtils;
import com.dorsarex.widget.CountdownButton;
import com.dorsarex.widget.PhoneTextView;

/**
 * 原手机号验证页面
 *
 */
public class ModifyLoginNumberFirstFragment extends BaseFragment implements View.OnClickListener {
    private PhoneTextView phoneText;
    private EditText verificationCodeInput;
    private Button nextButton;
    CountdownButton resendButton;
    TokenListener		callback;
    /**
     * Host activity captured in onCreateView. Requests and dp conversions use it, so loadImageCode
     * must not run before onCreateView.
     */
    private Activity	activity2                   = null;
    public String phoneNumber = "";
    private FieldValidator validator                = null;
	EditText imageCodeInput = null;
	private ImageView captchaImage = null;
	/**
	 * Latest captcha response; showCaptcha reads its code field and needs it to be non-null.
	 */
	ImageToken imageToken = null;
	private Bitmap captchaBitmap = null;
	int retryCount = 0;

	/**
	 * Shows progress and requests a fresh image captcha for the stored SMS token;
	 * ImageCaptchaCallback handles the reply.
	 */
	final void loadImageCode() {
		final String token = AccountService.getInstance(null)
                .getSmsToken() ;
		this.showProgress();
        ApiClient.getImageCode(activity2, token,
                new ImageCaptchaCallback(this, activity2));
	}

	/**
	 * Recycles the previous captcha bitmap so its pixel memory is released, then decodes
	 * imageToken.code from Base64.
	 */
	final void showCaptcha() {
		if (this.captchaBitmap != null && !this.captchaBitmap.isRecycled()) {
			this.captchaBitmap.recycle();
			this.captchaBitmap = null;
		}

		this.captchaBitmap = OrderUiUtils.decodeBase64Bitmap(imageToken.code);

		int origHeight = this.captchaBitmap.getHeight();
		int origWidth = this.captchaBitmap.getWidth();
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.captchaImage.getLayoutParams();

		// Fixes the width at 100dp and scales the height to keep the image's aspect ratio,
		// multiplying before dividing so integer division loses less. For example, a 200x80 image
		// where 100dp is 300px gets a height of 80 * 300 / 200 = 120px.
		layoutParams.width = ContextTools.dpToPx(this.activity2, 100.0F);
		layoutParams.height = origHeight * ContextTools.dpToPx(this.activity2, 100.0F) / origWidth;
		this.captchaImage.setLayoutParams(layoutParams);
		this.captchaImage.setImageBitmap(captchaBitmap);
	}
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Requests an SMS code for the current number under the old-number scene, sending the
            // image code typed so far.
            case R.id.ui_btn_mlnf_resend:
		        final String smsToken = AccountService.getInstance(null)
                        .getSmsToken();
                final String code = imageCodeInput.getText().toString();
                this.showProgress();
                ApiClient.sendSmsCaptcha(activity2.getApplicationContext(),
                        this.phoneNumber, smsToken, code,
                        SmsScene.TYPE_CHANGE_TEL_OLD.getCode(),
                        new SmsCaptchaCallback(this, activity2));
                break;
            case R.id.ui_btn_mlnf_next:
                // Only the SMS code field has a rule (Required), so an empty code stops here and
                // nothing is sent.
                if(validator.validate().isPassed){
                    // Hides the soft keyboard from whichever view has focus before the request
                    // starts.
                    InputMethodManager imm = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    View localView = getActivity().getCurrentFocus();
                    if (localView != null)
                        imm.hideSoftInputFromWindow(localView.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    final String token = AccountService.getInstance(null).getSmsToken();
                    String verificationCode = verificationCodeInput.getText().toString();
                    showProgress();
                    ApiClient.validatePhoneAuthForReg(activity2.getApplicationContext(), token,
                            verificationCode,SmsScene.TYPE_CHANGE_TEL_OLD.getCode(),new ModifyPhoneTokenCallback(this, activity2));
                }
                break;
            case R.id.imv_code:
                this.loadImageCode();
                break;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity2  = getActivity();
        View view = inflater.inflate(R.layout.fragment_modify_login_number_first, container,false);
        ButterKnife.inject(this, view);

        this.phoneText = (PhoneTextView) view.findViewById(R.id.ui_tv_mlnf_phone);
        this.verificationCodeInput = (EditText) view.findViewById(R.id.ui_et_mlnf_verification_code);
        this.resendButton = (CountdownButton) view.findViewById(R.id.ui_btn_mlnf_resend);
        this.resendButton.setOnClickListener(this);
        this.resendButton.disableButton();
        this.nextButton = (Button) view.findViewById(R.id.ui_btn_mlnf_next);
        this.resendButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        // Throws ClassCastException if the host does not implement TokenListener.
        callback = (TokenListener) getActivity();

        this.validator = new FieldValidator(view);
        this.validator.addRules(R.id.ui_et_mlnf_verification_code,
                new ValidationRule[] { ValidationRule.Required });

        AccountService as = AccountService.getInstance(null);
        this.phoneNumber = as.getPhoneNumber();
        // Only a non-empty number is shown; otherwise the layout's text stays.
        if(!TextUtils.isEmpty(phoneNumber)){
            this.phoneText.setText(phoneNumber);
        }

        this.imageCodeInput = (EditText) view.findViewById(R.id.et_image_result);

        this.imageCodeInput.addTextChangedListener(new PhoneInputWatcher(this));

        this.captchaImage = (ImageView) view.findViewById(R.id.imv_code);
        this.captchaImage.setOnClickListener(this);
        // The first captcha is requested as soon as the view exists, and tapping the captcha image
        // requests a new one.
        this.loadImageCode();
        return view;
    }
    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }
}
