/*
 * Dismisses the dialog it is attached to when its button is pressed. The click never uses the held
 * screen reference.
 */
package com.dorsarex.ui.Order;

import android.content.DialogInterface;

class ChefOrderDetailCancelListener implements DialogInterface.OnClickListener {

    final ChefOrderDetailActivity activity;

    ChefOrderDetailCancelListener(ChefOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
