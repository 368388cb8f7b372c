/*
 * Holds the position fixed when the row was bound. On a click it reports that position to the
 * adapter's current ItemClickCallback, or does nothing if none is set.
 */
package com.dorsarex.adapter;

import android.view.View;

class ShopSearchClickListener implements View.OnClickListener {
    final int position;
    final ShopSearchAdapter adapter;

    ShopSearchClickListener(ShopSearchAdapter host, int curPosition) {
        this.adapter = host;
        this.position = curPosition;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(this.position);
        }
    }

}
