/*
 * Parses the PaymentInfo from the intent with fastjson and fills two text views once in onCreate.
 * Nothing is loaded from the server.
 */
package com.dorsarex.ui.Order;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.model.OrderModel.PaymentInfo;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.util.OrderUiUtils;

/**
 * How an order is to be paid (extra key_intent_goto_payment_id, the PaymentInfo as JSON): the
 * amount due and, for an offline transfer, the receiving bank, account and account name.
 */
public class PreparePaymentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepare_payment);
        setTitle("付款信息");

        PaymentInfo payment = JSON.parseObject(getIntent().getStringExtra("key_intent_goto_payment_id"), PaymentInfo.class);
        // A missing extra yields null, and the screen closes before any view is filled.
        if (payment == null) {
            finish();
            return;
        }
        // A null amount shows as 0.
        int payable = payment.payableAmount == null ? 0 : payment.payableAmount;
        ((TextView) findViewById(R.id.tv_prepare_payment_amount)).setText(
                "应付金额：" + OrderUiUtils.formatPriceWithSymbol(payable));

        // Each line is added only when its field is non-empty and ends with a newline. The
        // identification code comes last, with no newline.
        StringBuilder account = new StringBuilder();
        if (!TextUtils.isEmpty(payment.receiveAccountName)) {
            account.append("收款银行：").append(payment.receiveAccountName).append('\n');
        }
        if (!TextUtils.isEmpty(payment.receiveAccount)) {
            account.append("收款账号：").append(payment.receiveAccount).append('\n');
        }
        if (!TextUtils.isEmpty(payment.accountName)) {
            account.append("收款户名：").append(payment.accountName).append('\n');
        }
        if (!TextUtils.isEmpty(payment.payCode)) {
            account.append("付款识别码：").append(payment.payCode);
        }
        TextView accountView = (TextView) findViewById(R.id.tv_prepare_payment_account);
        // trim drops the trailing newline when the code is absent. For example, with only bank and
        // account set the view shows two lines and no blank line after them. With every field
        // empty the view is blank.
        accountView.setText(account.toString().trim());
    }
}
