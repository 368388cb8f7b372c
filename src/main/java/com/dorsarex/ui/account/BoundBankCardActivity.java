/*
 * Bank card binding screen with two modes, chosen in onCreate. With no account extra it is an
 * entry form. The bank is picked in SelectBankActivity, the card number is typed twice along with
 * the holder name, and Save validates before calling ApiClient.addUserAccount with the token the
 * caller passed in. When a ShopBankAccount arrives as JSON in the intent, fillBankAccount turns
 * the same views into a read-only display of that card. The shopBankAccount field also decides the
 * bank row's behaviour: it opens the picker only when no account was passed.
 */
package com.dorsarex.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.model.BankListItem;
import com.dorsarex.model.ShopBankAccount;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.ui.common.SelectBankActivity;
import com.dorsarex.util.OrderUiUtils;
import com.dorsarex.widget.ClearableEditText;
import com.dorsarex.widget.InputType;

/**
 * Description:绑定银行卡
 */
public class BoundBankCardActivity extends AppBaseActivity implements
        View.OnClickListener {
    private TextView bankNameText;
    private ClearableEditText cardNumberInput;
    private ClearableEditText cardNumberRepeatInput;
    // 姓名输入框
    private ClearableEditText accountNameInput;
    private String cardNumber;
    private String repeatCardNumber;
    // 持卡人姓名
    private String accountName;
    /**
     * Non-null only in display mode. It stays null when the extra is missing or does not parse to
     * an object.
     */
    private ShopBankAccount shopBankAccount = null;
    private TextView saveButton ;

    private void initViews() {
        this.bankNameText = (TextView) this
                .findViewById(R.id.ui_tv_abbc_bank_name);
        this.cardNumberInput = (ClearableEditText) this
                .findViewById(R.id.ui_et_abbc_card_number);
        this.cardNumberRepeatInput = (ClearableEditText) this
                .findViewById(R.id.ui_et_abbc_card_number_repeat);
        this.accountNameInput = (ClearableEditText)this.
                findViewById(R.id.ui_et_abbc_user_name);

        this.findViewById(R.id.ui_ll_abbc_bank_name).setOnClickListener(this);
        this.findViewById(R.id.actionbar_right_text_btn).setOnClickListener(
                this);
        this.findViewById(R.id.actionbar_btn_back).setOnClickListener(this);
        ((TextView) this.findViewById(R.id.actionbar_tv_title))
                .setText(R.string.title_activity_bound_bank_card);
        // 保存
        saveButton = (TextView) this.findViewById(R.id.actionbar_right_text_btn);
        saveButton.setText(R.string.save);
        // 输入文本类型
        this.cardNumberInput.setInputKind(InputType.TYPE_BANK_CARD_NUMBER);
        this.cardNumberRepeatInput.setInputKind(InputType.TYPE_BANK_CARD_NUMBER);
        this.accountNameInput.setInputKind(InputType.TYPE_NORMAL);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Code 100 is the bank picker's result, and its "data" extra is a BankListItem as
            // JSON. A missing extra keeps any earlier choice, so the shown bank name only changes
            // on a parsed result.
            if (requestCode == 100) {
                String bankStr = data.getStringExtra("data");
                if (bankStr != null) {
                    selectedBank = JSON.parseObject(bankStr, BankListItem.class);
                }

                if (selectedBank != null) {
                    this.bankNameText.setText(selectedBank.name);
                }
            }
        }
    }

    /**
     * Chosen bank. It stays null until the picker returns, and while null it blocks validation.
     */
    private BankListItem selectedBank = null;
    /**
     * Reads all three fields into their members, then checks them in a fixed order and reports
     * only the first failure. The order is: bank chosen, card number not empty, repeat equal to
     * card number, then holder name not empty. For example, card "6222" with repeat "6223" fails
     * on the match check before the name is looked at. Returns true only when every check passes,
     * leaving cardNumber and accountName ready for the request.
     */
    boolean validateInput() {
        boolean result = false;

        this.cardNumber = this.cardNumberInput.getText().toString();
        this.repeatCardNumber = this.cardNumberRepeatInput.getText().toString();
        this.accountName = this.accountNameInput.getText().toString();

        if (selectedBank == null) {
            this.showErrorToast("请选择银行");
        } else if (TextUtils.isEmpty(this.cardNumber)) {
            this.showErrorToast("请输入卡号");
        } else if (this.repeatCardNumber != null
                && this.repeatCardNumber.equals(this.cardNumber)) {
            if (TextUtils.isEmpty(this.accountName)) {
                this.showErrorToast("请输入持卡人姓名");
            } else {
                result = true;
            }

        } else {
            this.showErrorToast("确认卡号必须和银行卡号一致");
        }

        return result;
    }

    /**
     * Taken from the intent in onCreate and sent unchanged with the add-card request; it is null
     * if the caller gave none.
     */
    private String token = null;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_btn_back:
                finish();
                break;

            case R.id.actionbar_right_text_btn:
                // The request uses the members validateInput just filled and the selected bank's
                // id, which cannot be null once validation has passed.
                if (validateInput()) {
                    ApiClient
                            .addUserAccount(this, this.cardNumber, this.token,this.accountName,selectedBank.id,
                                    new BindBankCardCallback(this, this));
                }

                break;

            case R.id.ui_ll_abbc_bank_name:
                // In display mode this row does nothing, so the shown bank cannot be changed.
                if (this.shopBankAccount == null) {
                    Intent intent = new Intent(this, SelectBankActivity.class);
                    startActivityForResult(intent, 100);
                }

                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bound_bank_card);
        // Views are bound first because fillBankAccount writes into them.
        this.initViews();
        Intent intent = this.getIntent();
        String shopBankAccountStr = intent.getStringExtra("intent_putExtra_key");
        if (shopBankAccountStr != null) {
            shopBankAccount = JSON.parseObject(shopBankAccountStr,ShopBankAccount.class);

            if (shopBankAccount != null) {
                this.fillBankAccount();
            }
        }
        token = intent.getStringExtra("intent_putExtra_key_token");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Turns the entry form into a display of the passed account. It hides Save, the repeat field
     * and the bank row's image, makes the inputs unfocusable without clear buttons, and shows the
     * card number masked by OrderUiUtils. Requires shopBankAccount to be set and initViews to have
     * run.
     */
    public void fillBankAccount() {
        this.cardNumberInput.setInputKind(InputType.TYPE_NORMAL);
        this.saveButton.setVisibility(View.INVISIBLE);
        ((TextView)this.findViewById(R.id.ui_tv_abbc_top_prompt)).setText(R.string.activity_bound_bank_card_top_hint2);
        findViewById(R.id.ui_ll_abbc_bank_name)
                .setBackgroundColor(getResources().getColor(R.color.ms_white0));
        findViewById(R.id.ui_iv_abbc_bank_name).setVisibility(View.GONE);
        findViewById(R.id.ui_view_abbc).setVisibility(View.GONE);
        this.cardNumberRepeatInput.setVisibility(View.GONE);
        this.cardNumberInput.setFocusable(false);
        this.accountNameInput.setFocusable(false);
        this.bankNameText.setText(shopBankAccount.bankName);
        this.cardNumberInput.setText(OrderUiUtils.maskGroupedNumber(shopBankAccount.account));
        this.accountNameInput.setText(shopBankAccount.accountName);
        this.bankNameText.setGravity(Gravity.RIGHT);
        this.cardNumberInput.hideClearButton();
        this.accountNameInput.hideClearButton();
        this.cardNumberInput
                .setBackgroundColor(getResources().getColor(R.color.ms_white0));
        this.accountNameInput.setBackgroundColor(getResources().getColor(R.color.ms_white0));
    }
}
