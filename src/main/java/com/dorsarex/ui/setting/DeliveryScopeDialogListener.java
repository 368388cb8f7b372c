/*
 * Handles a choice in the range dialog. It writes the scope at the tapped index into the
 * activity's deliveryInfo and shows the matching label. The scopes and labels must be parallel
 * lists in the same order as the dialog items.
 */
package com.dorsarex.ui.setting;

import android.content.DialogInterface;

import java.util.List;

class DeliveryScopeDialogListener implements DialogInterface.OnClickListener{
    final DeliverSettingActivity activity;
    final List scopes;
    final String[] scopeLabels;

    DeliveryScopeDialogListener(DeliverSettingActivity activity, List scopes, String[] scopeLabels) {
        this.activity = activity;
        this.scopes = scopes;
        this.scopeLabels = scopeLabels;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The list is raw, so the item is cast to Double; deliveryInfo is non-null here, because
        // the dialog is only shown once it is loaded.
        this.activity.deliveryInfo.deliveryScope = (Double) scopes.get(which);
        this.activity.tvRange.setText(this.scopeLabels[which]);
    }
}
