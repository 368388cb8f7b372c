/*
 * Collects one value from the user and returns it to the caller as the "value" extra with
 * RESULT_OK. onCreate reads the intent extras: the title, the type, an optional "input_params"
 * JSON with length limits, hint and note, a maximum amount, and an initial value. setupInputMode
 * then configures the field for the type: 0 is free text with an optional length counter, 1 is
 * numeric, 2 is an amount in yuan with two decimals, and 3 uses email keys. submitValue returns
 * types 1 to 3 at once, with type 2 converted to fen. For type 0 it checks the minimum length and
 * sends non-empty text to a sensitive-word check, leaving the outcome to the callback.
 */
package com.dorsarex.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.model.InputParams;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.ui.common2.DecimalInputWatcher;
import com.dorsarex.util.ContextTools;
import com.dorsarex.util.OrderUiUtils;

import java.text.DecimalFormat;

/**
 * Activity for input a value.
 */
public class ValueInputActivity extends AppBaseActivity implements View.OnClickListener{

    @InjectView(R.id.actionbar_tv_title) TextView tvTitle;
    @InjectView(R.id.actionbar_right_text_btn) TextView tvSubmit;
    @InjectView(R.id.ui_et_value_input) EditText etValue;
    @InjectView(R.id.ui_tv_value_input_bottom_note) TextView tvInputNote;
    @InjectView(R.id.ui_tv_value_input_remaining) TextView tvInputMaxLength;

    /**
     * Selects the branch in both setupInputMode and submitValue; any value other than 0 to 3 gets
     * no special setup, and submitting it does nothing.
     */
    private int inputType = 0;      //输入类型
    private int minLength = 0;
    /**
     * Stays 0 unless input_params sets it, and 0 means no length counter is shown.
     */
    int maxLength = 0;
    private String initialValue;
    /**
     * Stays 0 unless the intent passes a non-zero "maxAccount"; the maximum-amount watcher is
     * added only when this is greater than 0.
     */
    double maxAccount = 0;      //期望的最大金额
    String maxAccountToast;     //超过最大金额时的提示语
    private InputParams inputParams = null;   //界面输入
    private String title = null;

    private void initViews(){

        findViewById(R.id.actionbar_btn_back).setOnClickListener(this);
        tvSubmit.setText("确认");
        tvSubmit.setOnClickListener(this);

    }

    public void submitValue(){
        String input = etValue.getText().toString();
        Intent intent = new Intent();
        switch (inputType) {
            case 0:
                // The minimum is checked only when minLength is above 0. For example, with
                // minLength 2, maxLength 20 and input "a", the message "<title>需2-20字" is shown
                // and the screen stays open.
                if(minLength > 0 && input.length() < minLength){
                    ContextTools.showBaseMessage(this, 2, title + "需" + minLength + "-" + maxLength + "字");
                } else {
                    // Empty text, allowed when there is no minimum, is returned directly without
                    // the sensitive-word request.
                    if(input.length() == 0){
                        Intent intent1 = new Intent();
                        intent1.putExtra("value", input);
                        setResult(Activity.RESULT_OK, intent1);
                        hideKeyboard();
                        finish();
                        return;
                    }
                    // For non-empty text no result is set here; SensitiveWordCheckCallback
                    // receives the activity.
                    ApiClient.isContainSenstiveWrods(this, input, new SensitiveWordCheckCallback(this, this));
                }
                break;
            case 1:
                intent.putExtra("value", input);
                setResult(Activity.RESULT_OK, intent);
                hideKeyboard();
                finish();
                break;
            case 2:
                //金额：元转为分
                intent.putExtra("value", OrderUiUtils.parseYuanToFen(input));
                setResult(Activity.RESULT_OK, intent);
                hideKeyboard();
                finish();
                break;
            case 3:
                intent.putExtra("value", input);
                setResult(Activity.RESULT_OK, intent);
                hideKeyboard();
                finish();
                break;
        }
    }


    public void setupInputMode(int inputType){
        switch (inputType){
            case 0:
                // With maxLength 30, for example, the label shows "30" and a MaxLengthTextWatcher
                // is attached.
                if(maxLength > 0) {
                    tvInputMaxLength.setText(maxLength + "");
                    etValue.addTextChangedListener(new MaxLengthTextWatcher(this));
                }
                break;
            case 1:
                etValue.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 2:
                if(initialValue != null) {
                    // The initial amount is an integer string in fen, and an empty string counts
                    // as 0. For example, "1250" becomes 12.5 and is shown as "12.50".
                    int d = initialValue.equals("") ? 0 : Integer.parseInt(initialValue);
                    DecimalFormat df = new DecimalFormat("0.00");
                    etValue.setText(""+ df.format(d / 100D));
                }
                // The length cap comes from the price_max_length resource, and the key listener
                // accepts unsigned decimal digits.
                InputFilter[] filters = {new InputFilter.LengthFilter(getResources().getInteger(R.integer.price_max_length))};
                etValue.setFilters(filters);
                DigitsKeyListener numberKeyListener = new DigitsKeyListener(false, true);
                etValue.setKeyListener(numberKeyListener);
                etValue.addTextChangedListener(new DecimalInputWatcher());
                if(maxAccount > 0){
                    //加上金额最大值验证
                    etValue.addTextChangedListener(new MaxAccountWatcher(this));
                }
                break;
            case 3:
                EmailKeyListener emailKeyListener = new EmailKeyListener(this);
                etValue.setKeyListener(emailKeyListener);
                break;
        }

    }


    /**
     * 键盘隐藏
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if(view != null){
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_btn_back:
                finish();
                break;

            case R.id.actionbar_right_text_btn:
                submitValue();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_value_input);
        ButterKnife.inject(this);
        Intent intent = this.getIntent();
        // This local shadows the field, and only a non-zero value is copied into it.
        double maxAccount = intent.getDoubleExtra("maxAccount", 0);
        if(maxAccount != 0){
            this.maxAccount = maxAccount;
        }
        maxAccountToast = intent.getStringExtra("maxAccountToast");
        title = intent.getStringExtra("title");
        if(title != null) {
            tvTitle.setText(title);
        } else {
            // title is never left null, so the minimum-length message can join it safely.
            title = "";
        }
        inputType = intent.getIntExtra("type", 0);
        String input_params = intent.getStringExtra("input_params");
        if(input_params != null) {
            inputParams = JSON.parseObject(input_params, InputParams.class);
            // Without input_params, minLength and maxLength stay 0, so there is neither a counter
            // nor a minimum check.
            minLength = inputParams.minLength;
            maxLength = inputParams.maxLength;
            if(inputParams.inputHint != null) {
                etValue.setHint(inputParams.inputHint);
            }
            //默认显示描述
            if(inputParams.inputNote != null){
                tvInputNote.setVisibility(View.VISIBLE);
                tvInputNote.setText(inputParams.inputNote);
            }else {
                tvInputNote.setVisibility(View.GONE);
            }
        }

        // initialValue must be read before setupInputMode, because the amount branch formats it
        // there. For that type it is therefore not appended a second time.
        this.initialValue = intent.getStringExtra("value");
        setupInputMode(inputType);
        if (initialValue != null) {
            if(inputType != 2)
                etValue.append(initialValue);
        }

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The keyboard is hidden again when the screen is destroyed, in case a field still has
        // focus.
        hideKeyboard();
    }

}
