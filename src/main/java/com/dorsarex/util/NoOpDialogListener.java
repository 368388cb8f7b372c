/*
 * A press on any button closes the dialog, and nothing else happens, whatever which holds.
 */
package com.dorsarex.util;

import android.content.DialogInterface;

/**
 * A dialog button that only closes the dialog.
 */
class NoOpDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
