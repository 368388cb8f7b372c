package com.dorsarex.ui.Order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.model.OrderModel.DenyOrderInfo;
import com.dorsarex.model.OrderModel.UpdateOrderInfo;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.util.ContextTools;
import com.dorsarex.widget.CustomMoreExplanationView;
import com.dorsarex.widget.ExplanationListener;

/**
 * Screen for rejecting an order. It loads the reject types, the user picks one and explains it,
 * then it submits an order update.
 */
public class DenyOrderActivity extends AppBaseActivity implements View.OnClickListener, ExplanationListener {

    @InjectView(R.id.actionbar_right_text_btn)
    TextView tvSubmit;
    @InjectView(R.id.v_refuse_roder)
    CustomMoreExplanationView vRefuseOrder;
    @InjectView(R.id.tv_refuse_order_type)
    TextView tvRefuseOrderType;

    private String orderId;
    private boolean moreReasonValid = false;
    private boolean reasonSelected = false;
    private String moreReason = null;  // 其他原因
    private int rejectType;
    String[] typeNames = null;
    DenyOrderInfo denyInfo = null;

    private void initViews() {
        findViewById(R.id.ui_rl_acr_complaint_report).setOnClickListener(this);
        findViewById(R.id.actionbar_btn_back).setOnClickListener(this);
        ((TextView)findViewById(R.id.actionbar_tv_title)).setText(R.string.title_activity_refuse_order);
        tvSubmit.setText(R.string.submit);
        tvSubmit.setOnClickListener(this);
        vRefuseOrder.setMaxInputSize(100);
        vRefuseOrder.setOnReturnContentListener(this);
        vRefuseOrder.setHint("请简短说明拒单原因...");
    }

    /**
     * Checks run in order and show only the first failure: a type must be picked, then the text
     * must be non-empty, then it must have at least 10 characters (moreReasonValid).
     */
    private boolean checkInput() {
        boolean ret = false;
        if (reasonSelected == false) {
            ContextTools.showBaseMessage(DenyOrderActivity.this, 2, "请选择一项拒绝原因");
        } else {
            if(moreReason == null || moreReason.length() == 0) {
                ContextTools.showBaseMessage(DenyOrderActivity.this, 2, "请填写拒绝原因");
            } else if(moreReasonValid == false) {
                ContextTools.showBaseMessage(DenyOrderActivity.this, 2, "更多原因说明需10-200字范围");
            } else {
                ret = true;
            }
        }
        return ret;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_deny_order);
        ButterKnife.inject(this);
        initViews();

        Intent intent = getIntent();
        orderId = intent.getStringExtra("key_intent_order_id");

        // Without an order id nothing is requested.
        if (orderId != null) {
            ApiClient.forwardDenyOrder(this, orderId, new DenyOrderTypesCallback(DenyOrderActivity.this, this));
            showProgress();
        }
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)  this.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The index addresses denyInfo.types and typeNames together, so both must list the types in
     * the same order. A type's descStr, when present, prefills the explanation.
     */
    public void selectRejectType(int index) {

        rejectType = denyInfo.types.get(index).type;
        tvRefuseOrderType.setText(typeNames[index]);

        if (denyInfo.types.get(index).descStr != null) {
            vRefuseOrder.setText(denyInfo.types.get(index).descStr);
        }

        reasonSelected = true;

    }

    public void updateOrder(UpdateOrderInfo updateOrderInfo, ApiUICallback updateOrderCallback) {
        showProgress();
        ApiClient.updateOrder(this, updateOrderInfo, updateOrderCallback);
    }

    @Override
    public void onExplanationChanged(String content) {
        moreReason = content;
        // Null or fewer than 10 characters is invalid; 9 characters fails, 10 passes.
        if (content != null && content.length() >= 10) {
            moreReasonValid = true;
        } else {
            moreReasonValid = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_btn_back:
                // Back still reports RESULT_OK, with is_order_deny false, so the caller can tell
                // that no rejection was made.
                Intent intent = new Intent();
                intent.putExtra("is_order_deny", false);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.actionbar_right_text_btn:
                if (checkInput()) {
                    hideKeyboard();
                    // checkInput needs reasonSelected, which only selectRejectType sets after
                    // reading denyInfo, so denyInfo is loaded by this point.
                    UpdateOrderInfo updateOrderInfo = new UpdateOrderInfo(this.orderId, 1, denyInfo.action.action);
                    updateOrderInfo.rejectType = rejectType;
                    // The reason sent is the view's current text, not the cached moreReason.
                    updateOrderInfo.rejectReason = vRefuseOrder.getText();
                    updateOrder(updateOrderInfo, new DenyOrderResultCallback(this, this));
                }
                break;
            case R.id.ui_rl_acr_complaint_report:
                // The picker opens only after the type names have been filled.
                if (typeNames != null) {
                    new AlertDialog.Builder(this)
                    .setTitle("请选择")
                    .setItems(typeNames, new DenyOrderDialogClickListener(this))
                    .show();
                }
                break;
        }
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
