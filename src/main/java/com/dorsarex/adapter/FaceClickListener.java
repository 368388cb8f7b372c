/*
 * On a click of a shop avatar, parses the row position from the view's string tag and passes that
 * goods' shopId to the callback's onItemRemoved. Ignored when the adapter has no callback.
 */
package com.dorsarex.adapter;

import android.view.View;

import com.dorsarex.model.homePageModel.AlbumGoodsInfo;

class FaceClickListener implements View.OnClickListener {
    final AlbumDetailAdapter adapter;

    FaceClickListener(AlbumDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        String tag = (String)v.getTag();
        int position = Integer.valueOf(tag);

        if(adapter.callback != null) {
            AlbumGoodsInfo item = adapter.goodsList.get(position);
            adapter.callback.onItemRemoved(item.shopId);
        }
    }

}
