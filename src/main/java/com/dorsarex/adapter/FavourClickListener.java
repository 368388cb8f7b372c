/*
 * On a click of the favourite button, takes the icon view stored as the button's tag and parses
 * the row position from the icon's own tag. It looks up that goods' id and shop id and hands all
 * of them to updateFavourite, which changes the icon and notifies the callback.
 */
package com.dorsarex.adapter;

import android.view.View;
import android.widget.ImageView;

class FavourClickListener implements View.OnClickListener {
    final AlbumDetailAdapter adapter;

    FavourClickListener(AlbumDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ImageView iconImage = (ImageView) v.getTag();
        String tag = (String) iconImage.getTag();
        int position = Integer.valueOf(tag);
        Long goodsId = adapter.goodsList.get(position).goodsId;
        Long shopId = adapter.goodsList.get(position).shopId;

        adapter.updateFavourite(iconImage, position, goodsId, shopId);
    }

}
