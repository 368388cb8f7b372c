/*
 * Feedback screen. The user types into a CustomMoreExplanationView with a maximum input size of
 * 500, and each change arrives through onExplanationChanged. Once the input has at least two
 * characters, the action-bar submit text is enabled. A tap on it hides the keyboard and sends the
 * text with ApiClient.addFeedback and an AdviseSubmitCallback.
 */
package com.dorsarex.ui.custom;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.widget.CustomMoreExplanationView;
import com.dorsarex.widget.ExplanationListener;

/**
 * 意见反馈
 *
 */
public class AdviseForDorsaRexActivity extends AppBaseActivity implements View.OnClickListener, ExplanationListener {
    @InjectView(R.id.ui_aafm_edittext)
    CustomMoreExplanationView customMoreExplanationView;

    @InjectView(R.id.actionbar_right_text_btn)
    TextView tvSubmit;

    /**
     * Latest text from onExplanationChanged; this is what submit sends.
     */
    private String inputContent;

    /**
     * True once the input is long enough; updateSubmitState turns it into the button's state.
     */
    private boolean canSubmit = false;


    private void setupViews() {
        findViewById(R.id.actionbar_btn_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.actionbar_tv_title)).setText(R.string.title_activity_advise_for_dorsarex);

        tvSubmit.setText(R.string.submit);
        // setOnClickListener makes a view clickable, so setClickable(false) has to follow it to
        // keep the button disabled until input arrives.
        tvSubmit.setOnClickListener(this);
        tvSubmit.setClickable(false);
        tvSubmit.setTextColor(getResources().getColor(R.color.ms_light_gray));

        customMoreExplanationView.setMaxInputSize(500);
        customMoreExplanationView.setOnReturnContentListener(this);
    }


    /**
     * Mirrors canSubmit onto the button: clickable and green when true, unclickable and light gray
     * when false.
     */
    private void updateSubmitState() {

        if(canSubmit){
            tvSubmit.setClickable(true);
            tvSubmit.setTextColor(getResources().getColor(R.color.ms_green));
        }
        else{
            tvSubmit.setClickable(false);
            tvSubmit.setTextColor(getResources().getColor(R.color.ms_light_gray));
        }

    }


    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocusView = getCurrentFocus();
        if (currentFocusView != null) {
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED; with no
            // focused view nothing is hidden.
            inputMethodManager.hideSoftInputFromWindow(currentFocusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onExplanationChanged(String input) {

        inputContent = input;

        // At least two characters enable submit: "ok" enables it, while "a", "" or null disable
        // it.
        if(input != null && input.toString() != null && input.toString().length() >= 2){
            canSubmit = true;
        }
        else{
            canSubmit = false;
        }

        updateSubmitState();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.actionbar_btn_back:
                finish();
                break;
            case R.id.actionbar_right_text_btn:
                //隐藏键盘
                hideKeyboard();

                ApiClient.addFeedback(AdviseForDorsaRexActivity.this, inputContent, new AdviseSubmitCallback(this, this));
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advise_for_dorsarex);
        // Must follow setContentView and precede setupViews, because tvSubmit and
        // customMoreExplanationView stay null until inject runs.
        ButterKnife.inject(this);

        setupViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

}
