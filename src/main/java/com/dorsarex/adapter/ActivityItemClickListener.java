/*
 * Click handler for ActivityListAdapter rows. It reads the row index from the clicked view's tag
 * and reports that index, with the row's activity goods id, to the adapter's listener.
 */
package com.dorsarex.adapter;

import android.view.View;

class ActivityItemClickListener implements View.OnClickListener {
    final ActivityListAdapter parent;

    ActivityItemClickListener(ActivityListAdapter parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        // The tag must hold the index as a decimal string, or the cast or parse throws.
        int index = Integer.valueOf((String) view.getTag());
        if (parent.listener != null) {
            parent.listener.onSelectionChanged(index, parent.activityList.get(index).activityGoodsId);
        }
    }
}
