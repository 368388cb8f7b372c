/*
 * Handles taps on a platform activity's status button. It reads the row index from the button's
 * tag and, only when that activity's status is APPLICATION_IN, passes the index and the activity
 * id to the adapter's clickListener.
 */
package com.dorsarex.adapter;

import android.view.View;

import com.dorsarex.enums.PromotionStatus;

class PlatformActivityClickListener implements View.OnClickListener {
    final PlatformActivityAdapter parent;

    PlatformActivityClickListener(PlatformActivityAdapter parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        if (parent.clickListener != null) {
            int index = Integer.valueOf((String) view.getTag());

            PromotionStatus status = PromotionStatus.fromCode(parent.activities.get(index).applicationStatus);
            if (status.equals(PromotionStatus.APPLICATION_IN)) {
                parent.clickListener.onItemAction(index, parent.activities.get(index).activityId);
            }
        }
    }
}
