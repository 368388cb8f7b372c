/*
 * Sends a tapped goods row to the adapter's listener as onItemDeleted with its position and goods
 * id. The position is the tapped view's String tag; no tag, a position past the list end, no goods
 * item or id, or no listener sends nothing.
 */
package com.dorsarex.adapter;

import android.view.View;

class GoodsRowClickListener implements View.OnClickListener {
    final GoodsListAdapter owner;
    
    GoodsRowClickListener(GoodsListAdapter owner) {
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
