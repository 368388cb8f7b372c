/*
 * Opens the lunch evaluation list only while the shop status view shows its score, and ignores
 * clicks otherwise. showingScore is read at click time, so later changes to it take effect without
 * registering the listener again.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorsarex.ui.chef.LunchEvaluationListActivity;

class LunchEvaluationClickListener implements View.OnClickListener {

    final ShopStatusView statusView;
    final Context context;

    LunchEvaluationClickListener(ShopStatusView statusView, Context context) {
        this.statusView = statusView;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (statusView.showingScore) {
            context.startActivity(new Intent(context, LunchEvaluationListActivity.class));
        }
    }

}
