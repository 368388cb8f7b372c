/*
 * Reports a tap on a row's shop to the adapter's listener via onItemRemoved with the shop id. The
 * position is the clicked view's String tag; no tag, a position past the list end, no goods item,
 * no shop id or no listener sends nothing.
 */
package com.dorsarex.adapter;

import android.view.View;

class ShopClickListener implements View.OnClickListener {
    final GoodsListAdapter owner;
    
    ShopClickListener(GoodsListAdapter owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            int position = Integer.valueOf((String) v.getTag());
            if (position < owner.goodsList.size()) {
                if (owner.goodsList.get(position).goodsItem != null) {
                    Long shopId = owner.goodsList.get(position).goodsItem.shopId;
                    if (owner.listener != null && shopId != null) {
                        owner.listener.onItemRemoved(shopId);
                    }
                }
            }
        }
    }
}
