/*
 * Maps the tapped list index to an action on the stored phone number, then closes the dialog in
 * every case.
 */
package com.dorsarex.util;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Items of the contact dialog: 0 calls the number, 1 writes a text message to it, 2 cancels.
 */
class PathChoiceClickListener implements DialogInterface.OnClickListener {

    final Context context;
    final String phone;

    PathChoiceClickListener(Context context, String phone) {
        this.context = context;
        this.phone = phone;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any index other than 0 or 1, such as the cancel item, only dismisses.
        if (which == 0) {
            ContextTools.dialPhone(context, phone);
        } else if (which == 1) {
            ContextTools.sendSms(context, phone);
        }
        dialog.dismiss();
    }
}
