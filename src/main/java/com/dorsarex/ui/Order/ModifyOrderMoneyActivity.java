/*
 * Lets a seller enter a new payable amount for an order and send it as an update request. onCreate
 * injects the views and configures the input. It then parses the order passed as a JSON extra and,
 * if one is present, shows a note with the order's amount and postage. submitAmount turns the
 * entered text into an UpdateOrderInfo and hands it to updateOrder, which shows the loading dialog
 * before calling the API with a ModifyOrderMoneyCallback. The confirm button starts disabled, and
 * both its click listener and a text watcher are given this activity.
 */
package com.dorsarex.ui.Order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.DigitsKeyListener;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.OrderModel.OrderDetailInfo;
import com.dorsarex.model.OrderModel.UpdateOrderInfo;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.ui.common2.DecimalInputWatcher;
import com.dorsarex.util.OrderUiUtils;

public class ModifyOrderMoneyActivity extends BaseActivity {

    @InjectView(R.id.ui_et_amom_input)
    EditText etValue;

    @InjectView(R.id.ui_tv_amom_input_bottom_note)
    TextView tvInputNote;

    @InjectView(R.id.tv_money_symbol)
    TextView tvSymbol;

    @InjectView(R.id.ui_btn_amom_comfirm)
    Button btnConfirm;

    private OrderDetailInfo orderDetail = null;
    /**
     * Sent unchanged as the operate type of every update built in submitAmount.
     */
    private Integer operateType = 1;

    public void initViews() {
        btnConfirm.setEnabled(false);
        // Accepts unsigned digits with a decimal point. DecimalInputWatcher is added before the
        // activity's own watcher, so it sees each change first.
        final DigitsKeyListener dkl = new DigitsKeyListener(false, true);
        etValue.setKeyListener(dkl);
        etValue.addTextChangedListener(new DecimalInputWatcher());

        etValue.addTextChangedListener(new ModifyOrderMoneyTextWatcher(this));
        btnConfirm.setOnClickListener(new ModifyOrderMoneyClickListener(this));
    }

    public void updateOrder(UpdateOrderInfo updateOrderInfo, ApiUICallback callback) {
        showLoadingDialog();
        ApiClient.updateOrder(this, updateOrderInfo, callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToastMsg = "请等待...";
        setContentView(R.layout.activity_modify_order_money);

        // Must run before initViews, which uses the injected fields.
        ButterKnife.inject(this);

        initViews();
        Intent intent = getIntent();
        if (intent != null) {
            Logger.debug("ModifyOrderMoneyActivity",
                    "===========data.getStringExtra(orderDetailInfo) = " + intent.getStringExtra("orderDetailInfo"));
        }

        // The order arrives as a JSON string in the "orderDetailInfo" extra. When it parses to
        // null, no note is shown.
        orderDetail = JSON.parseObject(intent.getStringExtra("orderDetailInfo"), OrderDetailInfo.class);

        if (orderDetail != null) {
            showNote();
        }
    }

    /**
     * The note is the formatted string resource filled with the order amount and the postage,
     * where a null postage counts as 0. Nothing is set when orderAmount is null.
     */
    void showNote() {
        if (orderDetail.orderAmount != null) {
            String allyuans = OrderUiUtils.formatYuan(orderDetail.orderAmount);

            String postage1YuanFormat = OrderUiUtils.formatYuan(orderDetail.postagePayFee == null ? 0
                    : orderDetail.postagePayFee);

            String xmlString = String.format(getString(R.string.activity_modify_order_money_note), allyuans,
                    postage1YuanFormat);
            SpannableString ss = new SpannableString(xmlString);

            // Fixed offsets colour the text. The first span starts at index 5 and covers the
            // amount plus one character, and the second starts 5 after it and runs to the end.
            // Example: an amount formatted as "12.50" (5 chars) colours 5..11, then 16 to the end.
            int from = 5;
            int to = from + allyuans.length() + 1;
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ms_orange)), from, to,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            from = to + 5;
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ms_orange)), from,
                    ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Monospace is applied to the first character of each coloured span: index 5 and the
            // second span's start.
            ss.setSpan(new TypefaceSpan("monospace"), 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new TypefaceSpan("monospace"), from, from + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvInputNote.setText(ss);
        }
    }

    void submitAmount() {
        String valueString = etValue.getText().toString();
        // An empty field stops here with a warning, so no request is sent.
        if (valueString == null || valueString.length() == 0) {
            showWarningMessage("请输入金额");
            return;
        }

        UpdateOrderInfo updateOrderInfo = new UpdateOrderInfo(orderDetail.orderId, operateType, "changePayable");

        // The entered text is converted by OrderUiUtils.parseYuanToFen before it becomes the new
        // payable amount.
        updateOrderInfo.newPayableAmount = OrderUiUtils.parseYuanToFen(valueString);

        updateOrder(updateOrderInfo, new ModifyOrderMoneyCallback(this, this));
    }

}
