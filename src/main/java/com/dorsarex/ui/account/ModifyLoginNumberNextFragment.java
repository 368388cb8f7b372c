/*
 * Second step of changing the login phone number: the user enters a new number, answers an image
 * code, requests an SMS code and submits it. The fragment owns the views and the shared state
 * (imageToken, lastCodeLength, phoneNumber, verifyCode) that this package's watchers and callbacks
 * read and write directly. onCreateView loads the first image code, and tapping the image reloads
 * it. The resend button sends the SMS request with the image answer and the stored SMS token. The
 * next button submits the change through AccountService, whose success tells the hosting activity,
 * which must implement NextStepListener, to move on.
 */
package com.dorsarex.ui.account;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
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
import com.c.a.a.ValidationResult;
import com.c.a.a.ValidationRule;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.app.DorsarexSellerApp;
import com.dorsarex.enums.SmsScene;
import com.dorsarex.model.ImageToken;
import com.dorsarex.service.AccountService;
import com.dorsarex.ui.BaseFragment;
import com.dorsarex.util.ContextTools;
import com.dorsarex.util.OrderUiUtils;
import com.dorsarex.widget.ClearableEditText;
import com.dorsarex.widget.CountdownButton;

/**
 * <p/>
 * Desc:更改登录账号
 */
public class ModifyLoginNumberNextFragment extends BaseFragment implements View.OnClickListener {

    /**
     * View
     */
    View rootView;
    ClearableEditText phoneInput;
    EditText codeInput;
    /**
     * Starts disabled; ImageCodeWatcher enables it once an image answer is typed.
     */
    CountdownButton resendButton;
    Button nextButton;
    /**
     * app
     */
    DorsarexSellerApp app;
    String phoneNumber;

    ValidationResult validationResult;
    NextStepListener stepListener;
    private Activity activity3 = null;
    /**
     * A new validator is built on every click, so each check carries only the rules added in that
     * branch.
     */
    private FieldValidator validator = null;


    EditText imageCodeInput = null;
    private ImageView imageCodeView = null;
    /**
     * Last token returned by the image-code request; showImageCode decodes its code field, so it
     * must be set before that call.
     */
    ImageToken imageToken = null;
    private Bitmap imageBitmap = null;
    String verifyCode;
    public String imageCode;
    /**
     * Length of the image-code input at the last edit made outside a countdown; ImageCodeWatcher
     * compares against it to spot empty/non-empty transitions.
     */
    int lastCodeLength = 0;

    /**
     * Requests a new image code with the currently stored SMS token; ImageCodeCallback2 dismisses
     * the progress indicator shown here on both success and failure.
     */
    final void loadImageCode() {

        String smsToken = AccountService.getInstance(null).getSmsToken();
        showProgress();
        ApiClient.getImageCode(activity3, smsToken, new ImageCodeCallback2(this, activity3));

    }

    final void showImageCode() {

        // Frees the previous picture's pixel memory before replacing it.
        if (imageBitmap != null && !imageBitmap.isRecycled()) {
            imageBitmap.recycle();
            imageBitmap = null;
        }
        imageBitmap = OrderUiUtils.decodeBase64Bitmap(imageToken.code);

        int height = imageBitmap.getHeight();
        int width = imageBitmap.getWidth();

        // keep the image 100dp wide and scale its height to match
        RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) imageCodeView.getLayoutParams();
        para.width = ContextTools.dpToPx(activity3, 100.0F);
        // Keeps the aspect ratio at a 100dp width: if 100dp is 300px, a 120x40 image gets
        // 40*300/120 = 100px. The integer math multiplies before dividing, so the fraction is not
        // lost early.
        para.height = height * ContextTools.dpToPx(activity3, 100.0F) / width;
        imageCodeView.setLayoutParams(para);
        imageCodeView.setImageBitmap(imageBitmap);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        activity3 = getActivity();
        rootView = inflater
                .inflate(R.layout.fragment_modify_login_number_next, container, false);


        ButterKnife.inject(this, rootView);
        phoneInput = (ClearableEditText) rootView.findViewById(R.id.ui_et_mlnn_newphone);
        codeInput = (EditText) rootView.findViewById(R.id.ui_et_mlnn_verification_code);
        resendButton = (CountdownButton) rootView.findViewById(R.id.ui_btn_mlnn_resend);


        resendButton.setOnClickListener(this);
        // Stays disabled until an image answer is entered (see ImageCodeWatcher).
        resendButton.disableButton();

        nextButton = (Button) rootView.findViewById(R.id.ui_btn_mlnn_next);
        nextButton.setOnClickListener(this);
        // Taps are blocked until the watchers on the two inputs make it clickable.
        nextButton.setClickable(false);

        app = (DorsarexSellerApp) getActivity().getApplication();

        bindListeners();

        // The cast throws ClassCastException if the hosting activity does not implement
        // NextStepListener.
        stepListener = (NextStepListener) getActivity();

        imageCodeInput = (EditText) rootView.findViewById(R.id.et_image_result);
        imageCodeInput.addTextChangedListener(new ImageCodeWatcher(this));

        imageCodeView = (ImageView) rootView.findViewById(R.id.imv_code);
        imageCodeView.setOnClickListener(this);

        // Runs after imageCodeView is assigned, because the callback's showImageCode uses that
        // view.
        loadImageCode();


        return rootView;
    }

    public void bindListeners() {


        // VerifyCodeWatcher goes on the phone field and PhoneNumberWatcher on the code field. Each
        // reads the other field, so the next button becomes clickable only when both are
        // non-empty.
        phoneInput.editText.addTextChangedListener(new VerifyCodeWatcher(this));
        codeInput.addTextChangedListener(new PhoneNumberWatcher(this));


    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.imv_code:
                loadImageCode();
                break;

            case R.id.ui_btn_mlnn_resend:
                // Only the phone field is required here; the number's format is checked separately
                // below.
                validator = new FieldValidator(rootView);
                validator.addRules(phoneInput.editText, new ValidationRule[]{ValidationRule.Required});
                validationResult = validator.validate();
                phoneNumber = phoneInput.getText().toString();
                if (validationResult.isPassed) {
                    if (OrderUiUtils.isPhoneNumber(phoneNumber)) {


                        String smsToken = AccountService.getInstance(null).getSmsToken();
                        String randomResult = imageCodeInput.getText().toString();

                        showProgress();
                        // Sends the new number, the stored SMS token, the typed image answer and
                        // the change-phone scene code; SmsCaptchaCallback2 handles the reply.
                        ApiClient.sendSmsCaptcha(activity3.getApplicationContext(),
                                phoneNumber, smsToken, randomResult,
                                SmsScene.TYPE_CHANGE_TEL_NEW.getCode(), new SmsCaptchaCallback2(this, activity3));
                    } else {
                        showWarningToast(getString(R.string.write_right_phonenumber));
                    }
                }
                break;
            case R.id.ui_btn_mlnn_next:
                validator = new FieldValidator(rootView);
                validator.addRules(phoneInput.editText, new ValidationRule[]{ValidationRule.Required});
                validator.addRules(R.id.ui_et_mlnn_verification_code, new ValidationRule[]{ValidationRule.Required});
                validationResult = validator.validate();
                // phoneNumber is not re-read in this branch; it holds the value last stored by
                // PhoneNumberWatcher or by the resend branch.
                String smsToken = AccountService.getInstance(null).getSmsToken();
                verifyCode = codeInput.getText().toString();
                if (validationResult.isPassed) {
                    InputMethodManager m = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    View focusView = getActivity().getCurrentFocus();
                    // getCurrentFocus returns null when nothing has focus, so the keyboard is
                    // hidden only when a focused view exists.
                    if (null != focusView) {
                        m.hideSoftInputFromWindow(focusView.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    // On success, VerifySuccessListener calls the activity's onNextStep.
                    AccountService.getInstance(null).modifyPhoneNumber(phoneNumber, smsToken, verifyCode,
                            new VerifySuccessListener(this));
                }


                break;

        }

    }

}
