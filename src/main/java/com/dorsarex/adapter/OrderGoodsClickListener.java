/*
 * Row click handler for OrderDetailGoodsAdapter. It takes the row index from the holder stored on
 * the clicked row and reports it to the adapter's listener, together with the goods id of the item
 * given at construction.
 */
package com.dorsarex.adapter;

import android.view.View;

import com.dorsarex.model.OrderModel.OrderDetailGoodsInfo;

class OrderGoodsClickListener implements View.OnClickListener {
    final OrderDetailGoodsAdapter parent;
    final OrderDetailGoodsInfo goodsInfo;

    OrderGoodsClickListener(OrderDetailGoodsAdapter parent, OrderDetailGoodsInfo goodsInfo) {
        this.parent = parent;
        this.goodsInfo =
                goodsInfo;
    }

    @Override
    public void onClick(View view) {
        GoodsViewHolder goodsViewHolder = (GoodsViewHolder) view.getTag();
        int index = Integer.valueOf((String) goodsViewHolder.priceText.getTag());
        if (parent.listener != null) {
            parent.listener.onSelectionChanged(index, goodsInfo.goodsId);
        }
    }
}
