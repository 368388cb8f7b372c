/*
 * Dialog button handler that only dismisses the dialog; the stored activity reference is not used.
 */
package com.dorsarex.ui.account;

import android.content.DialogInterface;

class NickNameCancelListener implements DialogInterface.OnClickListener {

    final NickNameEditActivity fragment;

    NickNameCancelListener(NickNameEditActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
    }
}
