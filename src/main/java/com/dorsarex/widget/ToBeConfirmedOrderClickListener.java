/*
 * Opens the screen of lunch orders waiting for confirmation through the status view's fragment,
 * with request code 13, so the result returns to that fragment. The fragment must be set before
 * any click, and the clicked view is not used.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorsarex.ui.Order.ToBeConfirmedLunchOrderActivity;

class ToBeConfirmedOrderClickListener implements View.OnClickListener {

    final ShopStatusView statusView;
    final Context context;

    ToBeConfirmedOrderClickListener(ShopStatusView statusView, Context context) {
        this.statusView = statusView;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent todayPendingIntent = new Intent(context, ToBeConfirmedLunchOrderActivity.class);
        statusView.fragment.startActivityForResult(todayPendingIntent, 13);
    }

}
