/*
 * Acts twice for the same dialog: onClick checks the typed number and sends the request with this
 * object as its callback, and onSuccess reacts to the answer. One instance thus links the button
 * to its server result.
 */
package com.dorsarex.util;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dorsarex.api.ApiClient;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;

/**
 * Confirm button of the stock dialog: raises the activity goods' total limit by the number typed,
 * and once the server agrees tells the waiting IntValueListener and closes the dialog.
 */
class IncreaseLimitClickListener extends ApiUICallback implements View.OnClickListener {

    final EditText editText;
    final Long id;
    final AlertDialog dialog;
    /**
     * Set in onClick and read in onSuccess, so the listener hears the amount that was sent.
     */
    int amount;

    IncreaseLimitClickListener(EditText editText, Context context, Long id, AlertDialog dialog) {
        super(context);
        this.editText = editText;
        this.id = id;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Trimmed, so spaces around 12 still give 12; empty, non-numeric or out-of-range text
        // returns quietly and leaves the dialog open.
        String text = editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        try {
            amount = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return;
        }
        ApiClient.increaseLimitTotal(mContext, id, amount, this);
    }

    @Override
    public void onSuccess(ApiResponse response, Object reqContext, Object info) {
        super.onSuccess(response, reqContext, info);
        if (ContextTools.isActivityFinishing(mContext)) {
            return;
        }
        dialog.dismiss();
        // Dismissal happens even when no listener is registered.
        if (ContextTools.addressListener != null) {
            ContextTools.addressListener.onCountSelected(amount);
        }
    }
}
