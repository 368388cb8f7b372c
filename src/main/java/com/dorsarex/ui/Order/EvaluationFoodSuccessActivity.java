package com.dorsarex.ui.Order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.enums.OrderListStatus;
import com.dorsarex.record.model.RecordBean;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.ui.common2.StatisticsHelper;
import com.dorsarex.util.ContextTools;
import com.dorsarex.widget.CustomSuccessPromptView;

public class EvaluationFoodSuccessActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.reg_success_prompt)
    CustomSuccessPromptView customSuccessPromptView;
    @InjectView(R.id.ui_btn_back_home)
    Button btnHome;
    @InjectView(R.id.ui_btn_continue_eval)
    Button btnContinueEval;

    private boolean isFromDetail = false;

    private boolean firstResume = true;

    /**
     * After the default back handling, opens the order list filtered to orders awaiting
     * evaluation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ContextTools.goToBuyerOrderList(this, OrderListStatus.STATUS_WAIT_EVA.getCode(), true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Continue leads to the same awaiting-evaluation list that back uses.
            case R.id.ui_btn_continue_eval:
            	Logger.debug("EvaluationFoodSuccessActivity", "==================ui_btn_continue_eval");
                ContextTools.goToBuyerOrderList(this, OrderListStatus.STATUS_WAIT_EVA.getCode(), true);
                break;
            case R.id.ui_btn_back_home:
            	Logger.debug("EvaluationFoodSuccessActivity", "==================ui_btn_back_home");
                ContextTools.goToMain(this);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_evaluation_food_success);
        ButterKnife.inject(this);
        shouldFinished = false;
        customSuccessPromptView.setSuccessInfo("感谢你的评价");
        String shareEvaluate = getIntent().getStringExtra("sharetemp");
        // The share payload is optional. When present, its enabled and name fields are overwritten
        // before it is passed on.
        if(shareEvaluate != null) {
            RecordBean recordBean = JSON.parseObject(shareEvaluate, RecordBean.class);
            recordBean.enabled = false;
            recordBean.name = getString(R.string.evaluation_success_sahre_message);
            ContextTools.doNothingWithShare(this, recordBean);
        }

        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // The value is read with get and cast, so the caller must store it as a Boolean.
                isFromDetail = (Boolean) extras.get("is_from_detail");
                Logger.debug("EvaluationFoodSuccessActivity", "===============1 mIsFromDetail = " + isFromDetail);
            }
        }

        btnHome.setOnClickListener(this);
        btnContinueEval.setOnClickListener(this);
    }

    /**
     * Navigation-bar back ends on the same list as the hardware back key.
     */
    @Override
    protected void onNavBack() {
        super.onNavBack();
        ContextTools.goToBuyerOrderList(this, OrderListStatus.STATUS_WAIT_EVA.getCode(), true);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracks the success view once per instance.
        if (firstResume) {
            StatisticsHelper.trackDevice("review_success");
        }
        firstResume = false;
    }

}
