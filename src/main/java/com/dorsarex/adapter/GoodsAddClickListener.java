/*
 * Passes a tapped row's goods and shop ids, with the image view and position, to the adapter's
 * updateFavourState. The clicked view's tag is an ImageView whose own String tag holds the row
 * position; no tag, a position past the list end, or no goods item does nothing.
 */
package com.dorsarex.adapter;

import android.view.View;
import android.widget.ImageView;

class GoodsAddClickListener implements View.OnClickListener {
    final GoodsListAdapter owner;

    GoodsAddClickListener(GoodsListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ImageView imageView = (ImageView) v.getTag();
        if (imageView.getTag() != null) {
            int position = Integer.valueOf((String) imageView.getTag());
            if (position < owner.goodsList.size()) {
                if (owner.goodsList.get(position).goodsItem != null) {
                    Long goodsId = owner.goodsList.get(position).goodsItem.goodsId;
                    Long shopId = owner.goodsList.get(position).goodsItem.shopId;
                    owner.updateFavourState(imageView, position, goodsId, shopId);
                }
            }
        }
    }
}
