/*
 * Receives the bank list from an API call and, while SelectBankActivity is still alive, stores it
 * on the activity. It then shows the list in the activity's list view through a new
 * BankListAdapter. The list arrives as the attachment argument, not the parsed one.
 */
package com.dorsarex.ui.common;

import android.content.Context;

import com.dorsarex.adapter.BankListAdapter;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.BankListItem;

import java.util.List;

public class BankListCallback extends ApiUICallback {

    public BankListCallback(SelectBankActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    final SelectBankActivity activity;

    @Override
    public void onSuccess(ApiResponse apiResponse, Object parsed, Object attachment) {
        super.onSuccess(apiResponse, parsed, attachment);
        // Once the activity is finishing, nothing is stored or shown.
        if (activity.isFinishing()) {
            return;
        }

        try {
            if (attachment != null) {
                // bankList is replaced even when the new list is empty. The adapter and list view
                // are rebuilt only for a non-empty list, so an empty result leaves any rows
                // already shown in place.
                activity.bankList = (List<BankListItem>) attachment;
                if (activity.bankList != null && activity.bankList.size() != 0) {
                    activity.adapter = new BankListAdapter(activity, activity.bankList);
                    activity.listView.setAdapter(activity.adapter);
                }
            }
        } catch(Exception e) {
            // Any failure here, such as an attachment that is not a List, is only logged.
            Logger.debug("SelectBankActivity", e.toString());
        }
    }
}
