/*
 * Increments the count of an ImageOrderAddDeleteView, reports it to notifyCountChanged as an
 * addition, and shows a limit toast once the count reaches maxCount.
 */
package com.dorsarex.widget;

import android.view.View;

import com.dorsarex.android.seller.R;
import com.dorsarex.baseui.ToastUtil;

class OrderAddClickListener implements View.OnClickListener {

	final ImageOrderAddDeleteView view;

	OrderAddClickListener(ImageOrderAddDeleteView view) {
		this.view = view;
	}

	@Override
	public void onClick(View arg0) {
		this.view.count++;
		this.view.notifyCountChanged(this.view.count, this.view.maxCount, true);
		// The toast appears only when count equals maxCount exactly and displayToastValue is set,
		// and activityToast selects the activity-limit message over the daily-limit one.
		if (this.view.count == this.view.maxCount && this.view.displayToastValue) {
			if (this.view.activityToast) {
				ToastUtil
						.showToast(
								this.view.context,
								2,
								this.view.context
										.getResources()
										.getString(
												R.string.order_activity_remaining_limit_message));
			} else {
				ToastUtil.showToast(this.view.context, 2, this.view.context
						.getResources().getString(R.string.order_day_limit_message));
			}
		}
	}
}
