/*
 * Reports a tap on a goods row to the adapter's listener as onItemDeleted with the row position
 * and goods id. The position is the view's String tag; nothing is sent without a tag, past the
 * list end, without a goods item or id, or without a listener.
 */
package com.dorsarex.adapter;

import android.view.View;

class GoodsItemClickListener implements View.OnClickListener {
    final GoodsListAdapter owner;

    GoodsItemClickListener(GoodsListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            int position = Integer.valueOf((String) v.getTag());
            if (position < owner.goodsList.size()) {
                if (owner.goodsList.get(position).goodsItem != null) {
                    Long goodsId = owner.goodsList.get(position).goodsItem.goodsId;
                    if (owner.listener != null && goodsId != null) {
                        owner.listener.onItemDeleted(position, goodsId);
                    }
                }
            }
        }
    }
}
