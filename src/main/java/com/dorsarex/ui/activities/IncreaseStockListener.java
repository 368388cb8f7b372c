/*
 * Adds a count chosen by the user to both the limit total and the remaining total of the list
 * screen's selected item, then redraws the list. For example, limit 10, remaining 4 and count 5
 * give 15 and 9.
 */
package com.dorsarex.ui.activities;

import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.ActivityModel.ActivityItemInfo;
import com.dorsarex.util.IntValueListener;

class IncreaseStockListener implements IntValueListener {
	final TotalActivitiesListActivity activity;
	IncreaseStockListener(TotalActivitiesListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCountSelected(int increasnum) {
		Logger.debug("TotalActivitiesListActivity",
				"============onIncreas increasnum = "+ increasnum);
		ActivityItemInfo item = activity.mSelectedItem;
		// Both totals are unboxed here, so the selected item and both of these fields must be
		// non-null.
		item.limitTotal = item.limitTotal.intValue() + increasnum;
		ActivityItemInfo remainingItem = activity.mSelectedItem;
		remainingItem.remainingTotal = remainingItem.remainingTotal.intValue() + increasnum;
		
		// The data change is shown only when an adapter exists.
		if (activity.mAdapter != null) {
			activity.mAdapter.notifyDataSetChanged();
		}
	}
}
