/*
 * Click handler shared by goods rows that reads the row position from the clicked view's tag and
 * reports a deletion to the adapter's listener.
 */
package com.dorsarex.adapter;

import android.view.View;

class GoodsClickListener implements View.OnClickListener {
    final GoodsAdapter adapter;

    GoodsClickListener(GoodsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The tag must be a decimal string; it is parsed before the listener check, so a missing
        // or non-numeric tag throws even when no listener is set.
        int position = Integer.valueOf((String) view.getTag());
        if (adapter.goodsClickListener == null) {
            return;
        }
        // The position indexes adapter.goodsList as it is at click time.
        adapter.goodsClickListener.onItemDeleted(position, adapter.goodsList.get(position).goodsId);
    }
}
