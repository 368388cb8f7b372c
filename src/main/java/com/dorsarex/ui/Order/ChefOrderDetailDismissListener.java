/*
 * Dismisses the dialog it is attached to when its button is pressed. The click never uses the held
 * screen reference.
 */
package com.dorsarex.ui.Order;

import android.content.DialogInterface;

class ChefOrderDetailDismissListener implements DialogInterface.OnClickListener {

    final ChefOrderDetailActivity activity;

    ChefOrderDetailDismissListener(ChefOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
