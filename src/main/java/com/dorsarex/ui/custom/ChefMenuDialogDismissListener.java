/*
 * Closes the dialog when its button is pressed; the click changes no ChefMenuActivity state.
 */
package com.dorsarex.ui.custom;

import android.content.DialogInterface;

class ChefMenuDialogDismissListener implements DialogInterface.OnClickListener {
    final ChefMenuActivity activity;
    
    ChefMenuDialogDismissListener(ChefMenuActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
