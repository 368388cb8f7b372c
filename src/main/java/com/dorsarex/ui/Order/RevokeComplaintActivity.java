/*
 * Single-form screen. The button reads the reason, refuses an empty one and sends revokeComplaint.
 * RevokeComplaintCallback then hides the loading dialog and closes the screen.
 */
package com.dorsarex.ui.Order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.ui.BaseActivity;

/**
 * Withdraws a complaint (extra key_intent_complaint_id) with a reason; done, it closes with
 * RESULT_OK.
 */
public class RevokeComplaintActivity extends BaseActivity implements View.OnClickListener {

    private Long complaintId;
    private EditText reasonEdit;

    @Override
    public void onClick(View v) {
        // Trimmed, so a reason of only spaces counts as empty and is refused with a warning.
        String reason = reasonEdit.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            showWarningMessage(R.string.revoke_complaint_reason_hint);
            return;
        }
        showLoadingDialog();
        ApiClient.revokeComplaint(this, complaintId, reason, new RevokeComplaintCallback(this, this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revoke_complaint);
        setTitle(R.string.revoke_complaint_submit);

        // Cast to Long; a missing extra gives null, which is sent as is.
        complaintId = (Long) getIntent().getSerializableExtra("key_intent_complaint_id");
        reasonEdit = (EditText) findViewById(R.id.et_revoke_complaint_reason);
        findViewById(R.id.btn_revoke_complaint).setOnClickListener(this);
    }
}
