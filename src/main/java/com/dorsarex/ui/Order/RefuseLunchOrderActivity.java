/*
 * Starts with forwardDenyOrder, whose reply goes to RefuseLunchOrderCallback. The activity is
 * itself the listener of the reason dialog, so the picked position maps straight into denyTypes.
 * submitDeny, called from DenyOrderClickListener, sends the update, and
 * RefuseLunchOrderResultCallback handles the reply. denyTypes stays empty until the first reply
 * arrives, and until then the reason dialog cannot open.
 */
package com.dorsarex.ui.Order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.model.OrderModel.DenyOrderInfo;
import com.dorsarex.model.OrderModel.DenyTypeInfo;
import com.dorsarex.model.OrderModel.UpdateOrderInfo;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.widget.Action1View;

import java.util.ArrayList;
import java.util.List;

/**
 * Denies a lunch order (extra "order_id"). The reasons and the deny action come from
 * forwardDenyOrder; the seller picks a reason, then the action sends it with the order update and
 * the screen closes with RESULT_OK.
 */
public class RefuseLunchOrderActivity extends BaseActivity implements DialogInterface.OnClickListener {

    private String orderId;
    /**
     * Final and shared with the callbacks. The dialog's item positions index into this list, so it
     * must not change while the dialog is open.
     */
    final List<DenyTypeInfo> denyTypes = new ArrayList<DenyTypeInfo>();
    Action1View actionView;
    private TextView reasonView;
    /**
     * Null until a reason is picked, and submitDeny will not send while it is null.
     */
    private DenyTypeInfo selectedType = null;

    final void showReasonDialog() {
        // With no reasons loaded yet, a tap opens nothing.
        if (denyTypes.isEmpty()) {
            return;
        }
        // The dialog items follow the list order, so position which in onClick is an index into
        // denyTypes.
        String[] names = new String[denyTypes.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = denyTypes.get(i).desc;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.refuse_lunch_order_reason_hint)
                .setItems(names, this)
                .show();
    }

    /**
     * A reason picked in the dialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Replaces any earlier pick, and the row label shows the new description.
        selectedType = denyTypes.get(which);
        reasonView.setText(selectedType.desc);
    }

    /**
     * Without a reason the seller is asked for one first.
     */
    final void submitDeny(DenyOrderInfo denyInfo) {
        if (selectedType == null) {
            // Warns with the same text as the dialog title, then opens the dialog so the seller
            // can pick a reason and press the action again.
            showWarningMessage(R.string.refuse_lunch_order_reason_hint);
            showReasonDialog();
            return;
        }
        // Sends 1 as the second argument, with the deny action's string from the server. The
        // picked reason travels as rejectType and rejectReason.
        UpdateOrderInfo updateInfo = new UpdateOrderInfo(orderId, 1, denyInfo.action.action);
        updateInfo.rejectType = selectedType.type;
        updateInfo.rejectReason = selectedType.desc;
        showLoadingDialog();
        ApiClient.updateOrder(this, updateInfo, new RefuseLunchOrderResultCallback(this, this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refuse_lunch_order);
        setTitle(R.string.title_activity_refuse_order);

        orderId = getIntent().getStringExtra("order_id");
        reasonView = (TextView) findViewById(R.id.tv_refuse_reason);
        findViewById(R.id.lay_refuse_reason).setOnClickListener(new RefuseLunchOrderClickListener(this));
        actionView = (Action1View) findViewById(R.id.refuse_action);
        actionView.setButtonStyle(R.drawable.button_main_square, R.color.ms_white0);

        // No loading dialog is shown for this request.
        ApiClient.forwardDenyOrder(this, orderId, new RefuseLunchOrderCallback(this, this));
    }
}
