/*
 * Shows the chef's income. onResume requests the figures through ApiClient.getMyIncome, and
 * refreshIncomeViews writes the withdrawable amount, total income, total withdrawn and an optional
 * HTML note from myIncome. Tapping withdraw, once myIncome is present, registers a
 * ShopBankAccountCallback with ContextTools and fetches the user's account. startWithdrawal passes
 * bankAccount as JSON to WithdrawalActivity, with its available balance set from myIncome, and
 * showBankAccountNotSet shows a prompt through ContextTools with a BankAccountMessageCallback.
 * myIncome and bankAccount are never assigned in this class, so code elsewhere must fill them
 * before those methods run.
 */
package com.dorsarex.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.model.ChefModel.CheckDrawMoney;
import com.dorsarex.model.MyIncome;
import com.dorsarex.model.ShopBankAccount;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.ui.UiNavigator;
import com.dorsarex.util.ContextTools;
import com.dorsarex.util.OrderUiUtils;

/**
 * 我的收入
 */
public class MyIncomeActivity extends AppBaseActivity implements View.OnClickListener {

     private TextView withdrawalAmountView;
     private Button withdrawalButton;
    private TextView totalIncomeView;
    private TextView TotalExpenditure;
    private TextView tips;
    /**
     * Package-visible and assigned outside this class. refreshIncomeViews, startWithdrawal and the
     * withdraw click all do nothing while it is null.
     */
    MyIncome myIncome = null;
    private CheckDrawMoney checkDrawMoney = null;
    /**
     * Must be set before startWithdrawal runs, because that method writes the available balance
     * into it.
     */
    ShopBankAccount bankAccount = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_income);
        initViews();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.actionbar_tv_title)).setText(R.string.title_activity_my_income);
        findViewById(R.id.actionbar_btn_back).setOnClickListener(this);

        findViewById(R.id.lay_total_income).setOnClickListener(this);

        withdrawalButton = (Button) findViewById(R.id.ui_btn_withdrawal);
        withdrawalButton.setOnClickListener(this);

        withdrawalAmountView = (TextView) findViewById(R.id.ui_tv_mi_withdrawal_amount);
        totalIncomeView = (TextView) findViewById(R.id.tv_total_income);
        TotalExpenditure=(TextView)findViewById(R.id.total_expenditure);
        tips=(TextView)findViewById(R.id.tips);
        // Fake bold draws the three amounts thicker without needing a bold typeface.
        withdrawalAmountView.getPaint().setFakeBoldText(true);
        totalIncomeView.getPaint().setFakeBoldText(true);
        TotalExpenditure.getPaint().setFakeBoldText(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs in onResume, the figures are requested again each time the screen
        // returns to the foreground, for example after WithdrawalActivity finishes.
        ApiClient.getMyIncome(MyIncomeActivity.this, new MyIncomeCallback(this, this));
    }

    /**
     * 提现
     */
    private void withdraw() {
        // The callback is registered before the fetch so that the account result has a receiver.
        ContextTools.setCallback(new ShopBankAccountCallback(this));
        ContextTools.fetchUserAccount(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    public void refreshIncomeViews() {
        if (myIncome != null) {
            withdrawalAmountView.setText(OrderUiUtils.formatYuan(myIncome.drawAmount));
            totalIncomeView.setText(OrderUiUtils.formatYuan(myIncome.totalIncome));
            TotalExpenditure.setText(OrderUiUtils.formatYuan(myIncome.totalExpenses));//总提现

            // fundDesc is rendered as HTML. When it is null or empty, the tips view keeps whatever
            // text it already had.
            if(!TextUtils.isEmpty(myIncome.fundDesc))
            {
                tips.setText(Html.fromHtml(myIncome.fundDesc));
            }
        }
    }

    void showBankAccountNotSet() {
        ContextTools.setCallback(new BankAccountMessageCallback(this));
        ContextTools.showVerifyPasswordDialog((Context) this, getString(R.string.not_set_bank_account), (String) null);
    }

    public void startWithdrawal() {
        if (myIncome != null) {
            // The withdrawable amount from the latest income data overwrites the account's balance
            // before the account is serialized for the next screen.
            bankAccount.availableBalance = myIncome.drawAmount;
            Intent intent = new Intent(MyIncomeActivity.this, com.dorsarex.ui.shop.WithdrawalActivity.class);
            intent.putExtra("intent_putExtra_key", JSON.toJSONString(bankAccount));
            // Request code 1007 identifies this launch when the result comes back.
            startActivityForResult(intent, 1007);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_btn_back:
                finish();
                break;
            case R.id.lay_total_income:
                UiNavigator.openWebView(this);
                break;
            case R.id.ui_btn_withdrawal:
                if (null != myIncome) {
                    withdraw();
                }
                break;
        }
    }
}
