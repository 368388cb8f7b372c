/*
 * Lets the shop withdraw money to a bank account passed in as JSON. onCreate binds the views; if
 * the intent carries an account, it parses it, and fillBankAccount displays it and sets balance.
 * The withdraw button calls confirmWithdrawal, which checks the typed amount against balance and
 * shows a fee dialog. The dialog's confirm listener receives the amount in fen.
 */
package com.dorsarex.ui.shop;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.model.Money;
import com.dorsarex.model.ShopBankAccount;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.ui.common2.DecimalInputWatcher;
import com.dorsarex.util.OrderUiUtils;

/**
 * 提现页面
 */
public class WithdrawalActivity extends BaseActivity implements View.OnClickListener {


    private TextView bankNumberView, userNameView, bankNameView;
    private EditText amountInput;

    /**
     * Available balance in fen. It stays 0 when no account is given, so any nonzero amount then
     * fails the balance check.
     */
    Integer balance = 0;
    private Money pendingAmount = null;
    ShopBankAccount bankAccount = null;

    private void initViews() {

        amountInput = (EditText) findViewById(R.id.ui_et_aw_etinput);
        bankNumberView = (TextView) findViewById(R.id.ui_tv_bank_number);
        userNameView = (TextView) findViewById(R.id.ui_tv_user_name);
        bankNameView = (TextView) findViewById(R.id.ui_tv_bank_name);
        findViewById(R.id.ui_btn_aw).setOnClickListener(this);
        // Accepts digits only, with no sign and with a decimal point allowed.
        DigitsKeyListener keyListener = new DigitsKeyListener(false, true);
        amountInput.setKeyListener(keyListener);
        amountInput.addTextChangedListener(new DecimalInputWatcher());
    }

    public void confirmWithdrawal() {
        // The typed yuan text is converted to fen, the unit used by balance and by the fee limits
        // below.
        Integer amount = OrderUiUtils.parseYuanToFen(amountInput.getText().toString());
        String prompt = "";
        String detail = "";

        // Checks run in order: empty text, zero, more than the balance, then 100 fen or less, so
        // exactly 1 yuan is also rejected.
        if (TextUtils.isEmpty(amountInput.getText().toString())) {
            showWarningMessage("金额错误");
        } else if (amount == 0) {
            showWarningMessage("金额错误");
        } else if (amount > balance) {
            showWarningMessage("账户余额不足");
        } else if (amount <= 100) {
            showWarningMessage("提现金额应大于1元，请重新设置提现金额");
        } else {
            // The fee is in yuan while the limits are in fen: below 2000000 fen it costs 1, below
            // 5000000 it costs 3, below 100000000 it costs 5, and anything higher costs 20.
            double fee;
            // amounts are in fen
            if (amount < 2000000) {
                prompt = getString(R.string.activity_withdrawal_prompt_0_2w);
                fee = 1;
            } else if (amount < 5000000) {
                prompt = getString(R.string.activity_withdrawal_prompt_2w_5w);
                fee = 3;
            } else if (amount < 100000000) {
                prompt = getString(R.string.activity_withdrawal_prompt_5_100w);
                fee = 5;
            } else {
                prompt = getString(R.string.activity_withdrawal_prompt_100w_more);
                fee = 20;
            }

            // Example: 150000 fen gives "1500.00" and, with fee 1, "1499.00"; the selected prompt
            // resource is formatted with these two strings.
            detail = String.format(prompt, String.format("%.2f", Double.valueOf(amount * 0.01)),
                    String.format("%.2f", Double.valueOf(amount * 0.01 - fee)));
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            // Not cancelable, so the dialog closes only through confirm or cancel.
            alertDialog.setCancelable(false);
            alertDialog.setTitle("手续费提示");
            alertDialog.setMessage(detail);
            alertDialog.setPositiveButton("确定", new WithdrawalConfirmListener(this, amount));
            alertDialog.setNegativeButton("取消", new WithdrawalCancelListener(this));
            alertDialog.create().show();

        }

    }




    /**
     * Shows a non-cancelable message with one button wired to WithdrawalExitListener; the title is
     * left out when it is empty.
     */
    public void showMessageDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (!TextUtils.isEmpty(title))
            builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("确定", new WithdrawalExitListener(this));
        builder.setCancelable(false);
        builder.create().show();
    }

    public void fillBankAccount() {
        // Precondition: bankAccount is non-null, as onCreate checks. A missing available balance
        // counts as 0.
        if (bankAccount.availableBalance == null)
            balance = 0;
        else
            balance = bankAccount.availableBalance;
        bankNumberView.setText(OrderUiUtils.formatGroupedNumber(bankAccount.account));
        userNameView.setText(bankAccount.accountName);
        bankNameView.setText(bankAccount.bankName);

        Money amount = new Money(balance);
        // The hint shows the balance through Money.toSimpleString inside the title resource
        // string.
        amountInput.setHint(String.format(getString(R.string.activity_withdrawal_title2), amount.toSimpleString()));
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.ui_btn_aw:
                confirmWithdrawal();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        // Must run before fillBankAccount, which writes into the views that initViews looks up.
        initViews();
        String account = getIntent().getStringExtra("intent_putExtra_key");
        if (account != null)
            bankAccount = JSON.parseObject(account, ShopBankAccount.class);
        if (bankAccount != null)
            fillBankAccount();

    }


}
