/*
 * Plus-button handler for a count stepper. It increments the owner's shared count and notifies
 * with increment set to true. When the count then equals the limit exactly and toasts are enabled,
 * it shows a limit message.
 */
package com.dorsarex.widget;

import android.view.View;

import com.dorsarex.android.seller.R;
import com.dorsarex.baseui.ToastUtil;

class CountAddClickListener implements View.OnClickListener {

	final CustomCountAddDeleteView owner;
	
	CountAddClickListener(CustomCountAddDeleteView owner) {
		this.owner = owner;
	}

	@Override
    public void onClick(View v) {
		owner.count++;
		owner.notifyCountChanged(owner.count, owner.limit, true);
		
		if (owner.count == owner.limit && owner.displayToastValue) {
			// activityToast chooses between the activity-remaining message and the daily-limit
			// message.
			if (owner.activityToast) {
				ToastUtil.showToast(owner.context, 2,
						owner.context.getResources().getString(R.string.order_activity_remaining_limit_message));
			} else {
				ToastUtil.showToast(owner.context, 2,
						owner.context.getResources().getString(R.string.order_day_limit_message));
			}
		}
	}
}
