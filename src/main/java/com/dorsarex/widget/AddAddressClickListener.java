/*
 * Click handler that opens FillAddressActivity for a result, but only when the stored context is
 * an Activity.
 */
package com.dorsarex.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorsarex.ui.common.FillAddressActivity;

class AddAddressClickListener implements View.OnClickListener {
    final CannotFindAddressItem item;
    final Context context;

    AddAddressClickListener(CannotFindAddressItem cannotFindAddressItem, Context context) {
        this.item = cannotFindAddressItem;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Only an Activity can start another Activity for a result, so with any other Context the
        // click does nothing. The result comes back to that Activity's onActivityResult under
        // request code 104.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(new Intent((Activity) context, FillAddressActivity.class), 104);
        }

    }
}
